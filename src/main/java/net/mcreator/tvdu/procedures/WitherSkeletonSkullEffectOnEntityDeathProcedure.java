/*
 * Sets the persistent "wither" flag to false, the same reset as the expiry handler.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class WitherSkeletonSkullEffectOnEntityDeathProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("wither", (false));
	}
}
