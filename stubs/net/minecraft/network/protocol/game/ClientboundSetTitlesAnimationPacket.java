// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitlesAnimationPacket implements Packet<ClientGamePacketListener> {
	public ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
	}
}
