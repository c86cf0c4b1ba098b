/*
 * Moves the entity 0.5 above the hit coordinates when its teleport projectile strikes a block,
 * unless PsychicSuppression blocks it, in which case it interrupts instead.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.psychic.PsychicSuppression;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class KeybindPsychicTeleportProjectileHitsBlockProcedure {

    public static void execute(double x, double y, double z, Entity entity) {
	if (PsychicSuppression.blocked(entity)) {
		PsychicSuppression.interrupt(entity);
		return;
	}
	if (entity == null)
		return;
	entity.m_6021_(x, y + 0.5, z);
	// For a ServerPlayer, the same target and the current m_146908_ and m_146909_ values also go
	// through f_8906_.m_9774_.
	if (entity instanceof ServerPlayer _serverPlayer)
		_serverPlayer.f_8906_.m_9774_(x, y + 0.5, z, entity.m_146908_(), entity.m_146909_());
    }
}
