/*
 * Declares a neutral mob effect that hands its work to two procedures. m_6742_ passes the affected
 * entity to MindlessOnEffectActiveTickProcedure. m_6386_ runs the superclass handling first and
 * then MindlessEffectExpiresProcedure. m_6584_ returns true whatever the duration or amplifier.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.MindlessEffectExpiresProcedure;
import net.mcreator.tvdu.procedures.MindlessOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MindlessMobEffect extends MobEffect {
	public MindlessMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		MindlessOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		MindlessEffectExpiresProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
