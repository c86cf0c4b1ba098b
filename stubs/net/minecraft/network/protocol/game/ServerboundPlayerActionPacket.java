// Stand-in for Minecraft's ServerboundPlayerActionPacket (not the real one): a packet from the client; only its type (and the fields the mod's mixins read) exists.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

public class ServerboundPlayerActionPacket implements Packet<ServerGamePacketListener> {
	private final Action action;
	private final BlockPos pos;
	private final Direction direction;
	private final int sequence;

	public ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction, int sequence) {
		this.action = action;
		this.pos = pos;
		this.direction = direction;
		this.sequence = sequence;
	}

	public Action m_134285_() {
		return action;
	}

	public Action getAction() {
		return action;
	}

	public BlockPos getPos() {
		return pos;
	}

	public Direction getDirection() {
		return direction;
	}

	public enum Action {
		START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM, SWAP_ITEM_WITH_OFFHAND
	}
}
