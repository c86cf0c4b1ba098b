// Stand-in for Forge's ServerStartingEvent (not the real one): a server lifecycle event the launcher posts on the game bus.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent {
	public ServerStartingEvent(MinecraftServer server) {
		super(server);
	}
}
