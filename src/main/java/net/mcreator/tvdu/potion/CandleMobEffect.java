/*
 * Defines a beneficial mob effect whose m_6584_ check ignores both arguments and returns true for
 * every duration and amplifier.
 */
package net.mcreator.tvdu.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CandleMobEffect extends MobEffect {
	public CandleMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
