// Stand-in for Forge's NetworkRegistry (not the real one): makes channels; knows the connected clients (the launcher adds each
// player it logs in with setClientPlayer) and which one's game is running: its server player is sendToServer's sender and gets
// client-bound deliveries at once; another connected client's deliveries wait until its game runs again. Server-bound deliveries wait
// in a queue until the client code that sent them has returned.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class NetworkRegistry {
	private static ServerPlayer clientPlayer;
	private static final Map<UUID, List<Runnable>> clients = new LinkedHashMap<>();
	private static final List<Runnable> toServer = new ArrayList<>();

	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		return new SimpleChannel(name);
	}

	// The running client's server player: the server's current one for its account (a respawn makes a new one).
	public static ServerPlayer getClientPlayer() {
		return clientPlayer == null ? null : current(clientPlayer.m_20148_(), clientPlayer);
	}

	// The running client becomes this player's; the deliveries that waited for it run.
	public static void setClientPlayer(ServerPlayer player) {
		clientPlayer = player;
		if (player != null) {
			List<Runnable> waiting = clients.computeIfAbsent(player.m_20148_(), id -> new ArrayList<>());
			while (!waiting.isEmpty())
				waiting.remove(0).run();
		}
	}

	// The server players of the connected clients.
	public static List<ServerPlayer> clientPlayers() {
		List<ServerPlayer> list = new ArrayList<>();
		for (UUID id : clients.keySet()) {
			ServerPlayer player = current(id, null);
			if (player != null)
				list.add(player);
		}
		return list;
	}

	// A client-bound delivery to this player's client: now if its game is running, else when it runs again; none if it has no client.
	public static void toClient(ServerPlayer player, Runnable delivery) {
		if (clientPlayer != null && player.m_20148_().equals(clientPlayer.m_20148_()))
			delivery.run();
		else if (clients.containsKey(player.m_20148_()))
			clients.get(player.m_20148_()).add(delivery);
	}

	// A server-bound delivery from the running client: it waits until the client code that sent it has returned (runServerQueue).
	public static void toServer(Runnable delivery) {
		toServer.add(delivery);
	}

	// The server handles the waiting server-bound deliveries in the order they were sent (the launcher runs this after each line, click and
	// client tick).
	public static void runServerQueue() {
		while (!toServer.isEmpty())
			toServer.remove(0).run();
	}

	private static ServerPlayer current(UUID id, ServerPlayer fallback) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ServerPlayer listed = server == null ? null : server.getPlayerList().getPlayer(id);
		return listed != null ? listed : fallback;
	}
}
