/*
 * Forwards every call unchanged to PhasmatosMotusProcedure.execute, so both entry points cast the
 * same way.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PhasmatosMotusPlaceHolderProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		PhasmatosMotusProcedure.execute(world, x, y, z, entity);
	}
}
