/*
 * Looks for a black candle, a wither skeleton skull and the mod's bowl-of-blood block among the
 * nine blocks of a 3x3 square. The square is centred on the block just under the given point, and
 * the method also checks whether that point's biome path contains "dark_forest". Each finding is
 * kept in a local flag.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ItemCheckForBeastSpellProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Subtracting 0.1 from y picks the block the entity stands on; for y = 64.0 the position
		// becomes block 63, since containing floors 63.9.
		BlockPos players = BlockPos.containing(x, y - 0.1, z);
		boolean hasSkull = false;
		boolean hasCandle = false;
		boolean hasBowl = false;
		boolean darkForest = false;
		// A biome with no registry key counts as not dark forest, through orElse(false).
		darkForest = world.getBiome(players).unwrapKey().map(k -> k.location().getPath().contains("dark_forest")).orElse(false);
		for (int[] offset : new int[][]{
				//surrounding blocks
				{0, 0},
				{1, 0},
				{-1, 0},
				{0, 1},
				{0, -1},
				{1, 1},
				{1, -1},
				{-1, 1},
				{-1, -1}
		}) {
			BlockState block = world.getBlockState(players.offset(offset[0], 0, offset[1]));
			if (hasCandle==false) {
				if (block.is(Blocks.BLACK_CANDLE))
					hasCandle = true;
			}
			if (hasSkull==false) {
				if (block.is(Blocks.WITHER_SKELETON_SKULL))
					hasSkull = true;
			}
			if (hasBowl==false) {
				if (block.is(TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get()))
					hasBowl = true;
			}
			// Once all three blocks have been found, the remaining offsets are skipped.
			if (hasCandle && hasSkull && hasBowl)
				break;
		}
	}
}
