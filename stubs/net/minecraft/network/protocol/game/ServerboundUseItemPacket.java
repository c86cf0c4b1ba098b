// Stand-in for Minecraft's ServerboundUseItemPacket (not the real one): a packet from the client; only its type (and the fields the mod's mixins read) exists.
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;
import net.minecraft.network.protocol.Packet;

public class ServerboundUseItemPacket implements Packet<ServerGamePacketListener> {
	private final InteractionHand hand;
	private final int sequence;

	public ServerboundUseItemPacket(InteractionHand hand, int sequence) {
		this.hand = hand;
		this.sequence = sequence;
	}

	public InteractionHand m_134717_() {
		return hand;
	}

	public InteractionHand getHand() {
		return hand;
	}
}
