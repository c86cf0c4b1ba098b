/*
 * Registers the locator table's menu type and opens it when a player right-clicks a block whose
 * block entity is a locator table. The type's buffer factory pairs with the position that
 * NetworkHooks.openScreen writes, so the client menu knows which table it shows.
 */
package net.mcreator.tvdu.locator;

import net.mcreator.tvdu.block.entity.LocatorTableBlockEntity;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class LocatorTableMenus {
    public static final MenuType<LocatorTableMenu> TYPE = IForgeMenuType.create(LocatorTableMenu::new);
    /**
     * Registered as tvdu:locator_ritual in the menu registry on the mod bus.
     */
    @SubscribeEvent public static void register(RegisterEvent e) { e.register(Registries.f_256798_, h -> h.register(new ResourceLocation("tvdu", "locator_ritual"), TYPE)); }
    @Mod.EventBusSubscriber(modid = "tvdu")
    public static final class Interaction {
        @SubscribeEvent public static void use(PlayerInteractEvent.RightClickBlock e) {
            // For a frozen player the event passes through untouched.
            if (Incapacitation.frozen(e.getEntity())) return;
            if (!(e.getLevel().m_7702_(e.getPos()) instanceof LocatorTableBlockEntity table)) return;
            // Cancelling with SUCCESS ends the interaction for both hands and both sides, so the
            // block's own use and any held item are skipped even when no screen opens.
            e.setCanceled(true); e.setCancellationResult(InteractionResult.SUCCESS);
            // Only the server's main-hand pass, for a non-spectator, opens the screen.
            if (e.getHand() != InteractionHand.MAIN_HAND || !(e.getEntity() instanceof ServerPlayer p) || p.m_5833_()) return;
            // Uses the same 5-block limit as stillValid, so a menu is not opened only to close at
            // once.
            if (p.m_20238_(Vec3.m_82512_(e.getPos())) > 25) return;
            // The server menu wraps the live block entity; the position passed last goes into the
            // open packet.
            NetworkHooks.openScreen(p, new SimpleMenuProvider((id, inv, player) -> new LocatorTableMenu(id, inv, table), Localization.component("Locator Table")), e.getPos());
        }
    }
}
