// Stand-in for Forge's NetworkRegistry (not the real one): makes channels; holds the server player of the one connected client,
// which the launcher sets with setClientPlayer (sendToServer's sender, and the player whose client receives sent packets).
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.function.Predicate;
import java.util.function.Supplier;

public class NetworkRegistry {
	private static ServerPlayer clientPlayer;

	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		return new SimpleChannel(name);
	}

	public static ServerPlayer getClientPlayer() {
		return clientPlayer;
	}

	public static void setClientPlayer(ServerPlayer player) {
		clientPlayer = player;
	}
}
