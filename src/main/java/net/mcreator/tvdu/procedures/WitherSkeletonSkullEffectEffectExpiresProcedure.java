/*
 * Sets the entity's persistent "wither" flag to false, the reverse of the active-tick handler.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class WitherSkeletonSkullEffectEffectExpiresProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("wither", (false));
	}
}
