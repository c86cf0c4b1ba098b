/*
 * Runs when the psychic teleport projectile hits a living entity: unless suppression blocks the
 * shooter, the shooter is moved to the hit coordinates.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class KeybindPsychicTeleportProjectileHitsLivingEntityProcedure {
	public static void execute(double x, double y, double z, Entity sourceentity) {
		if (net.mcreator.tvdu.psychic.PsychicSuppression.blocked(sourceentity)) {
			net.mcreator.tvdu.psychic.PsychicSuppression.interrupt(sourceentity);
			return;
		}
		if (sourceentity == null)
			return;
		sourceentity.m_6021_(x, y, z);
		// A server player also gets the new position through its connection, keeping its current
		// yaw and pitch.
		if (sourceentity instanceof ServerPlayer _serverPlayer)
			_serverPlayer.f_8906_.m_9774_(x, y, z, sourceentity.m_146908_(), sourceentity.m_146909_());
	}
}
