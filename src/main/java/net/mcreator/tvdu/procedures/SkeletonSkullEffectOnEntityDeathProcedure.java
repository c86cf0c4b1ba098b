/*
 * Clears the entity's persistent "skeleton" flag when the entity dies, matching what expiry does.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class SkeletonSkullEffectOnEntityDeathProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("skeleton", false);
	}
}
