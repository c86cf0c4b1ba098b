/*
 * A block entity for the first sage stage with no fields; its overrides send the full saved data,
 * metadata included, to clients in update packets and chunk tags.
 */
package net.mcreator.tvdu.block.entity;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SageStage1BlockEntity extends BlockEntity {
	public SageStage1BlockEntity(BlockPos position, BlockState state) {
		// The SAGE_STAGE_1 registry entry must exist before construction, or get fails.
		super(TvduModBlockEntities.SAGE_STAGE_1.get(), position, state);
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag() {
		// saveWithFullMetadata adds the id and position to the saved fields.
		return this.saveWithFullMetadata();
	}
}
