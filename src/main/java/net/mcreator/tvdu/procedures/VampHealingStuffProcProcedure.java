/*
 * Grants a vampire timed regeneration and resistance while it is hurt and its weaknedoriginal flag
 * is false. The regeneration strength depends on which band the vampire value falls in, multiplied
 * by vampirelevel. Each read falls back to a fresh PlayerVariables when the entity has no stored
 * variables, so such an entity reads default values and can receive no effects here.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class VampHealingStuffProcProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Continues only when weaknedoriginal is false and health differs from max health. The
		// anonymous object just returns current health as a float. A non-living entity compares -1
		// with -1, so it never passes.
		if (!(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).weaknedoriginal) && new Object() {
			public float getValue() {
				return (float) (entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1);
			}
		}.getValue() != (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1f)) {
			// Vampire values 1 to 3 multiply vampirelevel by 2, cast to int: vampirelevel 1.5
			// gives amplifier 3 (Regeneration IV). The effect lasts 60 ticks with ambient and
			// visible both false. Values outside 1 to 11 add nothing.
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 1 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 3) {
				// addEffect runs only on the server side.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, (int) 60, (int) ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel) * 2), false, false));
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, (int) 60, (int) 0, false, false));
			} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 4 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 7) {
				// Values 4 to 7 multiply by 5, so vampirelevel 2 gives amplifier 10.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, (int) 60, (int) ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel) * 5), false, false));
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, (int) 60, (int) 0, false, false));
			} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 8 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 11) {
				// Values 8 to 11 multiply by 6, so vampirelevel 2 gives amplifier 12.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, (int) 60, (int) ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel) * 6), false, false));
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, (int) 60, (int) 0, false, false));
			}
		}
	}
}
