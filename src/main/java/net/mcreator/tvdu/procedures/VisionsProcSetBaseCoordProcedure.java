/*
 * Picks a vision point near the given position, offset 100 to 200 on x and z and 1 to 2 on y, and
 * stores it on the entity. An entity without the capability is left unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * Stores vision coordinates, randomly offset from the given position, on the Player Variables capability.
 */
public class VisionsProcSetBaseCoordProcedure {
	public static void execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			Entity _ent = entity;
			_ent.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Both bounds are inclusive and each draw makes a new random source. Starting from
				// x 0, visionx lies between 100 and 200.
				capability.visionx = (double) (x + Mth.m_216271_(RandomSource.m_216327_(), 100, 200));
				capability.visiony = (double) (y + Mth.m_216271_(RandomSource.m_216327_(), 1, 2));
				capability.visionz = (double) (z + Mth.m_216271_(RandomSource.m_216327_(), 100, 200));
				capability.markSyncDirty();
			});
		}
	}
}
