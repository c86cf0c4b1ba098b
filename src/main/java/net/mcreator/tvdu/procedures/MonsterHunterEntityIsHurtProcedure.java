/*
 * Puts random effects on the attacker when something is hurt; sourceentity is the one that
 * receives them. Seven independent rolls each may add a bundle of effects lasting 60 ticks: the
 * first six succeed with chance 0.3 and the last with 0.1, so one hit can stack several bundles.
 * The chance that no roll succeeds is 0.7^6 × 0.9 ≈ 0.106, so about one hit in ten applies
 * nothing. Effects are only added when the attacker is a LivingEntity whose level's m_5776_
 * returns false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MonsterHunterEntityIsHurtProcedure {
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		if (sourceentity != null) {
			// Vervain at amplifier 1 for 60 ticks, which is three seconds at 20 ticks per second.
			// The two false flags make the effect non-ambient and hide its particles.
			if (Math.random() < 0.3) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) (TvduModMobEffects.VERVAIN_POTION_EFFECT.get()), 60, 1, false, false));
			}
			// Rolls two to four each add a single effect, and each roll is drawn on its own, so a
			// hit can land any subset of them.
			if (Math.random() < 0.3) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.DISRUPTION.get(), 60, 1, false, false));
			}
			if (Math.random() < 0.3) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.ANTI_REGEN.get(), 60, 1, false, false));
			}
			if (Math.random() < 0.3) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 1, false, false));
			}
			// This bundle adds f_19602_ again, now at amplifier 2, together with f_216964_ and
			// DISRUPTION, so DISRUPTION can come from more than one roll in the same hit.
			if (Math.random() < 0.3) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 2, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.DISRUPTION.get(), 60, 1, false, false));
			}
			if (Math.random() < 0.3) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 2, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 2, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.DISRUPTION.get(), 60, 1, false, false));
			}
			// This is the rarest bundle, at 0.1: f_19602_ at amplifier 3 plus the same four
			// effects the previous roll adds.
			if (Math.random() < 0.1) {
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 3, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 2, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 2, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
				if ((sourceentity) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((MobEffect) TvduModMobEffects.DISRUPTION.get(), 60, 1, false, false));
			}
		}
	}
}
