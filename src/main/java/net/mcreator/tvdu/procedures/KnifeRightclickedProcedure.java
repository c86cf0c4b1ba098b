/*
 * Gives the entity 100 ticks of the mod's bleeding effect and 60 ticks of hunger at amplifier 25,
 * both non-ambient and without particles. This happens only on the server; client-side calls
 * change nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class KnifeRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
			_entity.forceAddEffect(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 100, 1, false, false), null);
		}
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
			_entity.forceAddEffect(new MobEffectInstance(MobEffects.HUNGER, 60, 25, false, false), null);
		}
	}
}
