/*
 * A beneficial effect with no overrides, so its behaviour is whatever MobEffect provides.
 */
package net.mcreator.tvdu.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SpiritBlessingMobEffect extends MobEffect {
	public SpiritBlessingMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
