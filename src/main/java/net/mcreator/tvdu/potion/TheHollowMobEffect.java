/*
 * Declares a beneficial mob effect whose m_6386_ override first runs the superclass handling and
 * then calls HollowMagic.forget, but only when the entity is a ServerPlayer. Any other living
 * entity gets just the superclass behaviour.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.hollow.HollowMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class TheHollowMobEffect extends MobEffect {
	@Override
	public void m_6386_(LivingEntity e, AttributeMap attributes, int amplifier) {
		super.m_6386_(e, attributes, amplifier);
		if (e instanceof ServerPlayer p)
			HollowMagic.forget(p);
	}

	public TheHollowMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 4816826);
	}
}
