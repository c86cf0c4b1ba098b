/*
 * Applies five effects to a living entity hit by the projectile, each for 100 ticks at amplifier 1
 * with ambient and visibility false; the first is the mod's DISRUPTION.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SirenheadacheProjectileHitsLivingEntityProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }
        // DISRUPTION gates the siren tick procedure, which skips all its effects when m_21023_
        // returns true for it, so for these 100 ticks the siren boosts stop.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(TvduModMobEffects.DISRUPTION.get(), 100, 1, false, false));
        // Every apply is skipped when m_5776_ returns true, so in that case the hit leaves no
        // effects.
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, false));
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 1, false, false));
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, false, false));
        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));
    }
}
