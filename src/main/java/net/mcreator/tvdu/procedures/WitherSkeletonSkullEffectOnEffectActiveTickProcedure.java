/*
 * Sets the persistent "wither" flag to true on every call, so it stays set while calls continue.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class WitherSkeletonSkullEffectOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("wither", (true));
	}
}
