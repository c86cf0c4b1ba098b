/*
 * Finishing the item gives a 30% chance to set the phoenix flag. This only applies to players who
 * do not already have it, and a success shows a burst of particles.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MalivoireMudPlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Once phoenix is true the roll is skipped, so later uses change nothing and show no
		// particles.
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).phoenix && Math.random() < 0.3) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.phoenix = true;
				capability.markSyncDirty();
			});
			// Two particle bursts use the same position and spread: a fire effect from
			// ReworkVisuals and a vanilla particle type. Both need a ServerLevel, so nothing is
			// shown from the client side.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ReworkVisuals.fire(entity), x, y, z, 100, 0.5, 18, 0.5, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 100, 0.5, 18, 0.5, 0);
		}
	}
}
