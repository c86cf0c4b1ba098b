// Stand-in for Minecraft's ClientboundRespawnPacket (not the real one): tells a client its player respawned (the player list sends it);
// no dimension or game-mode data, the stand-in's client keeps its world and player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundRespawnPacket implements Packet<ClientGamePacketListener> {
	@Override
	public void handle(ClientGamePacketListener listener) {
		listener.handleRespawn(this);
	}
}
