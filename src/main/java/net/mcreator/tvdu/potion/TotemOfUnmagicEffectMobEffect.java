package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.TotemOfUnmagicEffectEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * The expiry procedure runs from m_6386_, after the effect has left the entity, so its own
 * "no longer has the effect" check passes.
 */
public class TotemOfUnmagicEffectMobEffect extends MobEffect {
	public TotemOfUnmagicEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		TotemOfUnmagicEffectEffectExpiresProcedure.execute(entity);
	}
}
