/*
 * When the block is broken, drops an ANFANGS item at the block's coordinates carrying the block
 * entity's persistent "timer" value and its "tvdu_stored_nexuses" list in the item's tag. If no
 * block entity remains at that position, the item still drops with timer -1 and no nexus list. The
 * drop is spawned only when the world is a ServerLevel.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class XenonCandleBlockDestroyedByPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		ItemStack giveitem = ItemStack.f_41583_;
		giveitem = new ItemStack((ItemLike) (TvduModItems.ANFANGS.get())).m_41777_();
		giveitem.m_41784_().m_128347_("timer", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "timer"));
		// Without this null check, reading persistent data from an absent block entity would throw
		// before the item could spawn.
		if (world.m_7702_(BlockPos.m_274561_(x, y, z)) != null)
			giveitem.m_41784_().m_128365_("tvdu_stored_nexuses", world.m_7702_(BlockPos.m_274561_(x, y, z)).getPersistentData().m_128437_("tvdu_stored_nexuses", 6).m_6426_());
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, giveitem);
			entityToSpawn.m_32010_(10);
			_level.m_7967_(entityToSpawn);
		}
	}

	/**
	 * Returns -1 when the position holds no block entity, and otherwise the number read from the
	 * persistent data under the given tag.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128459_(tag);
		return -1;
	}
}
