// Stand-in for Minecraft's ClientboundSetChunkCacheCenterPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetChunkCacheCenterPacket implements Packet<ClientGamePacketListener> {
	public ClientboundSetChunkCacheCenterPacket(int x, int z) {
	}
}
