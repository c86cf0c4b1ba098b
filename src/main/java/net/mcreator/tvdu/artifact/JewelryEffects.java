/*
 * Runs the daylight and moonlight jewelry procedures for equipped jewelry on server players at the
 * start phase, once every 20 ticks. When DarkObjects.unmagic holds, it clears the daylightring
 * flag and skips them instead.
 */
package net.mcreator.tvdu.artifact;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.procedures.DaylightRingItemInInventoryTickProcedure;
import net.mcreator.tvdu.procedures.MoonlightRingItemInInventoryTickProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class JewelryEffects {
    /**
     * Checks only the ArtifactEnchantments equipment list, not the general inventory.
     */
    public static boolean equippedHas(Player player, Item item) {
        return ArtifactEnchantments.equipped(player).stream().anyMatch(s -> s.m_150930_(item));
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.START || !(e.player instanceof ServerPlayer p) || p.f_19797_ % 20 != 0) return;
        // Under unmagic the daylight flag is cleared and no jewelry procedure runs.
        if (DarkObjects.unmagic(p)) { p.getPersistentData().m_128379_("daylightring", false); return; }
        // One item can trigger both checks; both daylight ring and daylight necklace use the
        // daylight procedure.
        for (ItemStack s : ArtifactEnchantments.equipped(p)) {
            if (s.m_150930_(TvduModItems.DAYLIGHT_RING.get()) || s.m_150930_(TvduModItems.DAYLIGHT_NECKLACE.get())) DaylightRingItemInInventoryTickProcedure.execute(p, s);
            if (s.m_150930_(TvduModItems.MOONLIGHT_RING.get())) MoonlightRingItemInInventoryTickProcedure.execute(p, s);
        }
    }
}
