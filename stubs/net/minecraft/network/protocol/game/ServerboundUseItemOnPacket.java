// Stand-in for Minecraft's ServerboundUseItemOnPacket (not the real one): a packet from the client; only its type (and the fields the mod's mixins read) exists.
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.network.protocol.Packet;

public class ServerboundUseItemOnPacket implements Packet<ServerGamePacketListener> {
	private final InteractionHand hand;
	private final BlockHitResult hit;
	private final int sequence;

	public ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hit, int sequence) {
		this.hand = hand;
		this.hit = hit;
		this.sequence = sequence;
	}

	public InteractionHand m_134703_() {
		return hand;
	}

	public InteractionHand getHand() {
		return hand;
	}
}
