/*
 * Records, as boolean flags in the entity's persistent data, which ritual components lie near a
 * position and whether a blood or salt circle occupies that exact block. Nothing is written while
 * the entity's magiclock variable is nonzero, so the flags keep their previous values then. The
 * scan covers a 13 by 13 by 13 cube and stops early once all four components have been seen.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class OnTickSpellStuffProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// An entity without the variables capability is checked against a newly constructed
		// PlayerVariables instead.
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magiclock != 0)
			return;
		boolean amyth = false;
		boolean skeleton = false;
		boolean wither = false;
		boolean bowlofblood = false;
		// BlockPos.containing floors each coordinate, so x = 3.7, y = -0.2 gives the block at x 3,
		// y -1.
		BlockPos center = BlockPos.containing(x, y, z);
		// Both circles are tested only at the center block, never anywhere else in the cube.
		boolean bloodcircle = world.getBlockState(center).is(TvduModBlocks.BLOOD_CIRCLE.get());
		boolean saltcircle = world.getBlockState(center).is(TvduModBlocks.SALT_CIRCLE.get());
		BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
		// Scan the surrounding cube until every ritual component has been found
		outer: for (int dx = -6; dx <= 6; dx++) {
			for (int dy = -6; dy <= 6; dy++) {
				for (int dz = -6; dz <= 6; dz++) {
					// One mutable position is reused for all 2197 cells of the cube instead of
					// allocating a new position per cell.
					mpos.set(center.getX() + dx, center.getY() + dy, center.getZ() + dz);
					BlockState s = world.getBlockState(mpos);
					if (!amyth && s.is(Blocks.AMETHYST_CLUSTER))
						amyth = true;
					if (!skeleton && s.is(Blocks.SKELETON_SKULL))
						skeleton = true;
					if (!wither && s.is(Blocks.WITHER_SKELETON_SKULL))
						wither = true;
					if (!bowlofblood && s.is(TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get()))
						bowlofblood = true;
					// The labeled break leaves all three loops; a plain break would only end the
					// innermost z loop.
					if (amyth && skeleton && wither && bowlofblood)
						break outer;
				}
			}
		}
		// All six flags are rewritten, false included, so a component removed since the last call
		// clears its flag here.
		entity.getPersistentData().putBoolean("amyth", amyth);
		entity.getPersistentData().putBoolean("skeleton", skeleton);
		entity.getPersistentData().putBoolean("wither", wither);
		entity.getPersistentData().putBoolean("bowlofblood", bowlofblood);
		entity.getPersistentData().putBoolean("bloodcircle", bloodcircle);
		entity.getPersistentData().putBoolean("saltcircle", saltcircle);
	}
}
