// Stand-in for Minecraft's ClientboundBlockEntityDataPacket (not the real one): a block entity's position, type and update tag; not sent.
package net.minecraft.network.protocol.game;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
	private final BlockPos pos;
	private final BlockEntityType<?> type;
	private final CompoundTag tag;

	private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
		this.pos = pos;
		this.type = type;
		this.tag = tag.m_128456_() ? null : tag;
	}

	public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity, Function<BlockEntity, CompoundTag> tagGetter) {
		return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), blockEntity.m_58903_(), tagGetter.apply(blockEntity));
	}

	// getUpdateTag delegates to m_5995_, so the mod's override under either name is the one read.
	public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
		return create(blockEntity, BlockEntity::getUpdateTag);
	}

	public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
		return create(blockEntity);
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public CompoundTag getTag() {
		return tag;
	}
}
