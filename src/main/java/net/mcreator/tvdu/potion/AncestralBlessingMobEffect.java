/*
 * A beneficial effect whose tick hook passes each affected entity to
 * AncestralBlessingOnEffectActiveTickProcedure; m_6584_ returns true for every duration and
 * amplifier, so that answer never depends on how much time is left.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.AncestralBlessingOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class AncestralBlessingMobEffect extends MobEffect {
	public AncestralBlessingMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		AncestralBlessingOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
