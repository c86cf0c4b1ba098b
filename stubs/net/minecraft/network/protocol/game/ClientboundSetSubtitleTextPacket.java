// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;

public class ClientboundSetSubtitleTextPacket implements Packet<ClientGamePacketListener> {
	public ClientboundSetSubtitleTextPacket(Component text) {
	}
}
