/*
 * A harmful mob effect that hands the affected entity to
 * VervainMobplayerCollidesWithPlantProcedure on every tick it is active, because
 * isDurationEffectTick returns true for any duration and amplifier.
 */
package net.mcreator.tvdu.potion;

import net.mcreator.tvdu.procedures.VervainMobplayerCollidesWithPlantProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class VervainPotionEffectMobEffect extends MobEffect {
	public VervainPotionEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	@Override
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		// The amplifier is ignored, so stronger levels behave the same as level one.
		VervainMobplayerCollidesWithPlantProcedure.execute(entity);
	}

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) {
		return true;
	}
}
