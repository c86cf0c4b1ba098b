package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychic.PsychicSuppression;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Knocks out a hostile living target hit by a psychic mental shutdown
 * projectile, when the casting server player is ready, has psychic potential
 * and is not suppressed.
 */
public final class PsychicMentalShutdownProjectileHitsLivingEntityProcedure {

	/**
	 * Does nothing unless the caster is a ServerPlayer and the target is living.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		if (sourceentity instanceof ServerPlayer p
				&& entity instanceof LivingEntity target) {
			// The caster must pass the readiness check, have psychic of at least 1.0, and not be
			// suppressed.
			final boolean ready = CombatPowers.ready(p)
					&& OthersideSystem.vars(p).psychic >= 1.0
					&& !PsychicSuppression.blocked(p);
			if (ready && CombatPowers.hostile(p, target)) {
				CombatPowers.knockout(p, target);
			}
		}
	}
}
