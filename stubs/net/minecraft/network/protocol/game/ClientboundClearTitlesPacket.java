// Stand-in for Minecraft's ClientboundClearTitlesPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundClearTitlesPacket implements Packet<ClientGamePacketListener> {
	public ClientboundClearTitlesPacket(boolean resetTimes) {
	}
}
