/*
 * Forwards a hellfire projectile hit to HellSystem.hit with sourceentity first and the struck
 * entity second; the world and coordinates are not passed on.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.hell.HellSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/** Thin delegator: logic in {@link HellSystem#hit}. */
public final class HellfireProjectileProjectileHitsLivingEntityProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		HellSystem.hit(sourceentity, entity);
	}

}
