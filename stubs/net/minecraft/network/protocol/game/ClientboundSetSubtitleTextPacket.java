// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket (not the real one): the subtitle a client shows; its packet listener takes it.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;

public class ClientboundSetSubtitleTextPacket implements Packet<ClientGamePacketListener> {
	private final Component text;

	public ClientboundSetSubtitleTextPacket(Component text) {
		this.text = text;
	}

	public Component getText() {
		return text;
	}

	@Override
	public void handle(ClientGamePacketListener listener) {
		listener.setSubtitleText(this);
	}
}
