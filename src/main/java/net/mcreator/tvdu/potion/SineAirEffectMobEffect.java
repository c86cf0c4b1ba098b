/*
 * A harmful effect whose tick hook passes the entity to SineAirEffectOnEffectActiveTickProcedure;
 * m_6584_ gives true for every duration and amplifier.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.SineAirEffectOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SineAirEffectMobEffect extends MobEffect {
	public SineAirEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		SineAirEffectOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
