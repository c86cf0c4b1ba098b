// Stand-in for Minecraft's ClientboundSetTitleTextPacket (not the real one): the title a client shows; its packet listener takes it.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;

public class ClientboundSetTitleTextPacket implements Packet<ClientGamePacketListener> {
	private final Component text;

	public ClientboundSetTitleTextPacket(Component text) {
		this.text = text;
	}

	public Component getText() {
		return text;
	}

	@Override
	public void handle(ClientGamePacketListener listener) {
		listener.setTitleText(this);
	}
}
