/*
 * Opens the bloodline selection menu for a server player and passes the block position and
 * bloodline group to both the server and client menus. A player whose Otherside state has started
 * gets no menu.
 */
package net.mcreator.tvdu.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.Bloodline;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.world.inventory.SelectBloodlineGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkHooks;

public final class OpenBloodlineSelection {
	private OpenBloodlineSelection() {
	}

	public static void open(ServerPlayer player, Bloodline.Group group, BlockPos pos) {
		if (OthersideSystem.vars(player).started)
			return;
		// The server menu reads a buffer built here, and the client menu reads the extra data
		// written below; both write pos first and group second, and they must stay in that same
		// order.
		NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, p) -> new SelectBloodlineGUIMenu(id, inv,
				new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos).writeEnum(group)),
				Localization.component("SelectBloodlineGUI")), buf -> {
					buf.writeBlockPos(pos);
					buf.writeEnum(group);
				});
	}
}
