/*
 * While the projectile flies, emits cloud and campfire signal smoke particles at its position each
 * time it is called.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class VentusProjectileWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double timer = 0;
		if (timer >= 100) {
			timer = 0;
			if (!entity.level().isClientSide())
				entity.discard();
		} else {
			timer = timer + 1;
		}
		// Five of each kind, spread 1 on every axis with speed 1, sent only from a ServerLevel.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.CLOUD, x, y, z, 5, 1, 1, 1, 1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, x, y, z, 5, 1, 1, 1, 1);
	}
}
