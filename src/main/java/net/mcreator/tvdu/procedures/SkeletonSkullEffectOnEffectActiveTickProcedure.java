/*
 * Sets the entity's persistent "skeleton" flag to true on every active tick of the effect.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class SkeletonSkullEffectOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("skeleton", true);
	}
}
