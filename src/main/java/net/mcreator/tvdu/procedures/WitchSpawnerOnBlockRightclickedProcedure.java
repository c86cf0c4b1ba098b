/*
 * Removes the block at the given position and spawns one of three witch entities there, chosen at
 * random with equal odds, only on a server level.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class WitchSpawnerOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double number = 0;
		world.m_46961_(BlockPos.m_274561_(x, y, z), false);
		// The random value is 1, 2 or 3, and the three branches below cover each value exactly
		// once.
		number = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
		if (number == 1) {
			// On a non-server level the block is still removed, but nothing spawns.
			if (world instanceof ServerLevel _level)
				((EntityType) TvduModEntities.BONNIE_BENNETT.get()).m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
		} else if (number == 2) {
			if (world instanceof ServerLevel _level)
				((EntityType) TvduModEntities.JOSIE_SALTZMAN.get()).m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
		} else if (number == 3) {
			if (world instanceof ServerLevel _level)
				((EntityType) TvduModEntities.LIZZIE_SALTZMAN.get()).m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
		}
	}
}
