/*
 * Toggles the "working" boolean in the persistent data of the block entity at the clicked position
 * on each right click, then sends a block update so listeners see the change; both branches act
 * only on the server.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TotemOfUnmagicOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// A missing block entity reads as not working, so this branch runs, but the write is
		// skipped and only the update is sent.
		if (!getBlockNBTLogic(world, BlockPos.containing(x, y, z), "working")) {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putBoolean("working", true);
				// The same state is passed as old and new, so the block itself is unchanged and
				// the call only notifies listeners.
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		} else {
			if (!world.isClientSide()) {
				BlockPos _bp = BlockPos.containing(x, y, z);
				BlockEntity _blockEntity = world.getBlockEntity(_bp);
				BlockState _bs = world.getBlockState(_bp);
				if (_blockEntity != null)
					_blockEntity.getPersistentData().putBoolean("working", false);
				if (world instanceof Level _level)
					_level.sendBlockUpdated(_bp, _bs, _bs, 3);
			}
		}
	}

	private static boolean getBlockNBTLogic(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity _blockEntity = world.getBlockEntity(pos);
		return _blockEntity != null && _blockEntity.getPersistentData().getBoolean(tag);
	}
}
