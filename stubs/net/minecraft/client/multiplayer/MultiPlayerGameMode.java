// Stand-in for Minecraft's MultiPlayerGameMode (not the real one): a container button click reaches the server side as the
// real packet would (queued as NetworkRegistry.toServer): the server player's open menu, if its id matches, runs clickMenuButton and
// broadcasts its changes.
// The launcher sets serverPlayer (the server's player for this client's account).
package net.minecraft.client.multiplayer;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkRegistry;

public class MultiPlayerGameMode {
	public Supplier<ServerPlayer> serverPlayer = () -> null;

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		Supplier<ServerPlayer> server = serverPlayer;
		NetworkRegistry.toServer(() -> {
			ServerPlayer player = server.get();
			if (player == null)
				return;
			AbstractContainerMenu menu = player.f_36096_;
			if (menu != null && menu.f_38840_ == containerId && !player.m_5833_() && menu.m_6366_(player, buttonId))
				menu.m_38946_();
		});
	}

	public void m_105208_(int containerId, int buttonId) {
		handleInventoryButtonClick(containerId, buttonId);
	}
}
