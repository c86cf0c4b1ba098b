/*
 * Declares a beneficial mob effect with colour value 15253080 and no behaviour beyond its
 * constructor.
 */
package net.mcreator.tvdu.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SolarisProtectionMobEffect extends MobEffect {
	public SolarisProtectionMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 15253080);
	}
}
