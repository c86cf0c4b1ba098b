// Stand-in for Minecraft's ClientboundSetTitleTextPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;

public class ClientboundSetTitleTextPacket implements Packet<ClientGamePacketListener> {
	public ClientboundSetTitleTextPacket(Component text) {
	}
}
