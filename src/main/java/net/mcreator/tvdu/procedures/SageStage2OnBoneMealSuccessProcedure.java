/*
 * With a one-in-five chance per bone meal success, swaps the block at the position for
 * SAGE_STAGE_3's default state, copying across the old state's values for any property names both
 * blocks share.
 */
package net.mcreator.tvdu.procedures;

import java.util.Map;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SageStage2OnBoneMealSuccessProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (Math.random() < 0.2) {
			// Coordinates are floored to the containing block.
			BlockPos _bp = BlockPos.containing(x, y, z);
			BlockState _bs = TvduModBlocks.SAGE_STAGE_3.get().defaultBlockState();
			BlockState _bso = world.getBlockState(_bp);
			for (Map.Entry<Property<?>, Comparable<?>> _entry : _bso.getValues().entrySet()) {
				// Old properties are looked up by name on the new block; only those it defines are
				// copied.
				Property _property = _bs.getBlock().getStateDefinition().getProperty(_entry.getKey().getName());
				if (_property != null && _bs.getValue(_property) != null)
					try {
						// Values the new block rejects are dropped silently, leaving its default
						// for that property.
						_bs = (BlockState) _bs.setValue(_property, (Comparable) _entry.getValue());
					} catch (Exception e) {
					}
			}
			// Flag 3 sends a block update to neighbours and clients.
			world.setBlock(_bp, _bs, 3);
		}
	}
}
