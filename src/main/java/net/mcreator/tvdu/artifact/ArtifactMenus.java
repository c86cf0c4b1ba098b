/*
 * Opens the accessory screen and the salt sigil table screen on the server. accessories is used by
 * the /accessories command registered here. table handles right-clicks on SALT_SIGIL_TABLE blocks,
 * opening a SigilTableGUIMenu for the block position and consuming the click. Both screens get
 * their extra data as a buffer holding a single block position.
 */
package net.mcreator.tvdu.artifact;

import io.netty.buffer.Unpooled;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.world.inventory.AccessorySlotsMenu;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ArtifactMenus {
	public static void accessories(ServerPlayer p) {
		// Does nothing when m_6084_ is false or m_5833_ is true.
		if (!p.m_6084_() || p.m_5833_())
			return;
		NetworkHooks.openScreen(p, new MenuProvider() {
			public Component m_5446_() {
				return Component.m_237115_("gui.tvdu.accessories");
			}

			public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
				// The extra-data buffer holds the player's own m_20183_ position, the same one
				// passed to openScreen.
				return new AccessorySlotsMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(p.m_20183_()));
			}
		}, p.m_20183_());
		// The equipment sync is sent after the screen has been opened.
		AccessoryEquipment.sync(p);
	}

	@SubscribeEvent
	public static void commands(RegisterCommandsEvent e) {
		// The requires check lets only ServerPlayer sources run the command, so m_81375_ in
		// executes has a player to return. The command always returns 1.
		e.getDispatcher().register(Commands.m_82127_("accessories").requires(s -> s.m_81373_() instanceof ServerPlayer).executes(c -> {
			accessories(c.getSource().m_81375_());
			return 1;
		}));
	}

	@SubscribeEvent
	public static void table(PlayerInteractEvent.RightClickBlock e) {
		// Clicks where m_6144_ is true, or on any other block, are left untouched.
		if (e.getEntity().m_6144_() || !e.getLevel().m_8055_(e.getPos()).m_60713_(TvduModBlocks.SALT_SIGIL_TABLE.get()))
			return;
		// The screen opens only on the server side, but the cancellation below runs on both sides.
		if (e.getEntity() instanceof ServerPlayer p) {
			BlockPos pos = e.getPos();
			NetworkHooks.openScreen(p, new MenuProvider() {
				public Component m_5446_() {
					return Component.m_237115_("block.tvdu.salt_sigil_table");
				}

				public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
					return new SigilTableGUIMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
		}
		// Cancelling with SUCCESS stops any further use of the click on this block.
		e.setCanceled(true);
		e.setCancellationResult(InteractionResult.SUCCESS);
	}
}
