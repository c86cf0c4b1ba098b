/*
 * Declares a neutral mob effect with colour value -1 whose m_6584_ override returns true for every
 * duration and amplifier.
 */
package net.mcreator.tvdu.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MergelossMobEffect extends MobEffect {
	public MergelossMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
