/*
 * Clears the entity's persistent "skeleton" flag when the effect ends, undoing the per-tick
 * setter.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class SkeletonSkullEffectEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("skeleton", false);
	}
}
