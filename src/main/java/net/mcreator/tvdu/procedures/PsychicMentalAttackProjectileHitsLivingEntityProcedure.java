/*
 * Applies a psychic mental attack to a living entity hit by the caster's projectile, with strength
 * chosen by the caster's psychiclevel read from the PLAYER_VARIABLES capability. Suppression is
 * checked first and cancels the hit after interrupting the caster. Non-player targets skip any
 * level comparison, while player targets pass through a level gate first. Each tier applies the
 * same three effects for 100 ticks per caster level, adds a fourth effect from level 4, and from
 * level 3 can put a Mob target into TemporaryMobStasis.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.psychic.PsychicSuppression;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Holds only a static entry point and keeps no state between hits, so every call rereads the
 * caster's level from its capability.
 */
public class PsychicMentalAttackProjectileHitsLivingEntityProcedure {
	/**
	 * entity is the struck target and sourceentity the caster; the target receives the effects
	 * while the caster only supplies the level that picks the tier.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		// This runs before the null check, so a blocked caster is interrupted and the hit applies
		// nothing even when the target is valid.
		if (PsychicSuppression.blocked(sourceentity)) {
			PsychicSuppression.interrupt(sourceentity);
			return;
		}
		if (entity == null || sourceentity == null)
			return;
		// Effect durations scale with the caster's psychic level
		if (!(entity instanceof Player)) {
			// Each branch rereads the caster's capability and falls back to a fresh
			// PlayerVariables when it is absent, so such a caster is tiered by that default's
			// level. A level that is not 1, 2, 3 or 4 and is below 5, such as 0, matches no branch
			// and nothing is applied.
			if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (1)) {
				// MobEffectInstance takes the effect, duration in ticks, amplifier and two false
				// flags; 100 ticks is 5 seconds at 20 ticks per second, and amplifier 1 is the
				// effect's second level. Each add is guarded by a check on the target's level
				// object.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 1, false, false));
			} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (2)) {
				// Level 2 doubles each duration to 200 ticks, which is 10 seconds.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 1, false, false));
			} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (3)) {
				// Level 3 uses 300 ticks and is the lowest tier that can also freeze a Mob.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 300, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 300, 1, false, false));
				// Only Mob targets enter stasis; other living entities keep just the effects.
				if (entity instanceof Mob _mobFreeze) {
					// Stasis length is 100 ticks per caster level clamped to the range 100 to 500,
					// then cast to int: level 3 gives 300, level 4 gives 400, and level 8 gives
					// min(500, 800) = 500.
					TemporaryMobStasis.apply(_mobFreeze, sourceentity, (int) Math.min(
							500d, Math.max(100d, 100d * sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
									.orElse(new TvduModVariables.PlayerVariables()).psychiclevel)));
				}
			} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (4)) {
				// Level 4 keeps the three shared effects at 400 ticks and adds a fourth that lasts
				// 500 ticks, the same length it has in the top tier.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 400, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 500, 1, false, false));
				if (entity instanceof Mob _mobFreeze) {
					TemporaryMobStasis.apply(_mobFreeze, sourceentity, (int) Math.min(
							500d, Math.max(100d, 100d * sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
									.orElse(new TvduModVariables.PlayerVariables()).psychiclevel)));
				}
			} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) >= (5)) {
				// This open-ended tier fixes every effect at 500 ticks, so levels above 5 gain
				// nothing further in duration or stasis.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 500, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 500, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 500, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 500, 1, false, false));
				if (entity instanceof Mob _mobFreeze) {
					TemporaryMobStasis.apply(_mobFreeze, sourceentity, (int) Math.min(
							500d, Math.max(100d, 100d * sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
									.orElse(new TvduModVariables.PlayerVariables()).psychiclevel)));
				}
			}
		} else {
			// Players are only affected when their psychic level does not exceed the caster's
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel <= (sourceentity
					.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) {
				// Ties pass the gate, and from here the tiers mirror the non-player branch by
				// caster level, so a level-3 caster hitting a level-3 player applies 300-tick
				// effects; the target's own level only decides entry, and a target whose level is
				// above the caster's gets nothing.
				if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (1)) {
					// The target is a Player here, and Player is a LivingEntity, so each guard in
					// this branch reduces to the check on the target's level object.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 1, false, false));
				} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (2)) {
					// Same 200-tick durations as the non-player level-2 tier.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 1, false, false));
				} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (3)) {
					// Same 300-tick durations as the non-player level-3 tier.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 300, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 300, 1, false, false));
					if (entity instanceof Mob _mobFreeze) {
						TemporaryMobStasis.apply(_mobFreeze, sourceentity, (int) Math.min(
								500d, Math.max(100d, 100d * sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
										.orElse(new TvduModVariables.PlayerVariables()).psychiclevel)));
					}
				} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) == (4)) {
					// As for non-players, level 4 sets the three shared effects to 400 ticks and
					// the fourth to 500.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 400, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 500, 1, false, false));
					if (entity instanceof Mob _mobFreeze) {
						TemporaryMobStasis.apply(_mobFreeze, sourceentity, (int) Math.min(
								500d, Math.max(100d, 100d * sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
										.orElse(new TvduModVariables.PlayerVariables()).psychiclevel)));
					}
				} else if (((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel) >= 5) {
					// Levels 5 and above cap every effect at 500 ticks, matching the non-player
					// top tier.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 500, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 500, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 500, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 500, 1, false, false));
					if (entity instanceof Mob _mobFreeze) {
						TemporaryMobStasis.apply(_mobFreeze, sourceentity, (int) Math.min(
								500d, Math.max(100d, 100d * sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
										.orElse(new TvduModVariables.PlayerVariables()).psychiclevel)));
					}
				}
			}
		}
	}
}
