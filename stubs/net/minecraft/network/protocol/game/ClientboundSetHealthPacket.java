// Stand-in for Minecraft's ClientboundSetHealthPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetHealthPacket implements Packet<ClientGamePacketListener> {
	public ClientboundSetHealthPacket(float health, int food, float saturation) {
	}
}
