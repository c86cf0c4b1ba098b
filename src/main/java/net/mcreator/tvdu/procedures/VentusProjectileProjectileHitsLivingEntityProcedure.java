/*
 * Shows cloud and smoke particles when the projectile hits a living entity. Projectiles tagged
 * tvdu:projectiles keep a hit counter in their persistent data and are removed once it is
 * exhausted.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class VentusProjectileProjectileHitsLivingEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity, Entity immediatesourceentity) {
		if (sourceentity == null || immediatesourceentity == null)
			return;
		// Twenty particles of each kind, spread 2 on each axis, speed 1.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.CLOUD, x, y, z, 20, 2, 2, 2, 1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 20, 2, 2, 2, 1);
		// Entity types outside the tag get only the particles.
		if ((immediatesourceentity.getType()).is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("tvdu:projectiles")))) {
			// The counter starts at 0 when absent and rises by one per hit. When it reaches 100,
			// the next hit resets it and discards the projectile on the server.
			if ((immediatesourceentity.getPersistentData().getDouble("timer")) >= 100) {
				(immediatesourceentity.getPersistentData()).putDouble("timer", 0);
				if (!immediatesourceentity.level().isClientSide())
					immediatesourceentity.discard();
			} else {
				(immediatesourceentity.getPersistentData()).putDouble("timer", (immediatesourceentity.getPersistentData().getDouble("timer")) + 1);
			}
		}
	}
}
