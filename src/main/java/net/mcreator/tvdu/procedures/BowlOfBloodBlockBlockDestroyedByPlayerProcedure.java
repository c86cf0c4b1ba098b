/*
 * When a player breaks the bowl-of-blood block, the server sends a burst of blood particles at the
 * block's coordinates.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class BowlOfBloodBlockBlockDestroyedByPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Sends 100 particles with a spread of 0.2 on each axis at speed 1. On a client level,
		// nothing is sent.
		if (world instanceof ServerLevel _level)
			_level.sendParticles((SimpleParticleType) (TvduModParticleTypes.BLOOD_PARTICLE.get()), x, y, z, 100, 0.2, 0.2, 0.2, 1);
	}
}
