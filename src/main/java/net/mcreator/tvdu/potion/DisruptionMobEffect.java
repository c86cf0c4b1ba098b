/*
 * Defines a harmful mob effect. When it is applied, it runs the superclass setup and then calls
 * DisruptionEffectStartedappliedProcedure with the entity's level and coordinates. Its per-tick
 * override hands the entity to DisruptionTick.tick.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.compulsion.DisruptionTick;
import net.mcreator.tvdu.procedures.DisruptionEffectStartedappliedProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class DisruptionMobEffect extends MobEffect {
	public DisruptionMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The superclass runs first, so the procedure only starts after the base handling for
		// applying the effect has finished.
		super.m_6385_(entity, attributeMap, amplifier);
		DisruptionEffectStartedappliedProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		DisruptionTick.tick(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returns true for every duration and amplifier, so the answer never depends on either
		// value.
		return true;
	}
}
