/*
 * When the item has been fully used, gives the entity water breathing for 5000 ticks at amplifier
 * 1, non-ambient and without particles. Client-side calls change nothing.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MossOfWaterBreathingPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
			_entity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 5000, 1, false, false));
		}
	}
}
