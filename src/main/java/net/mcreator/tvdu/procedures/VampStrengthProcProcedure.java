/*
 * Gives a vampire a 60-tick strength effect whose amplifier is a base of 5, 10 or 11, chosen by
 * vampire band, plus vampirelevel. Entities without stored variables read defaults and receive
 * nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class VampStrengthProcProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Band 1 to 3 uses base 5: vampirelevel 1 gives amplifier 6, Strength VII. Values 0 or
		// above 11 skip every branch.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 1 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 3) {
			// Only on the server; ambient and particle flags are false.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, (int) 60, (int) (5 + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel)), false, false));
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 4 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 7) {
			// Band 4 to 7 jumps to base 10, so vampirelevel 1 gives amplifier 11.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, (int) 60, (int) (10 + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel)), false, false));
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 8 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 11) {
			// Band 8 to 11 uses base 11, only one above the middle band: vampirelevel 1 gives 12.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, (int) 60, (int) (11 + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel)), false, false));
		}
	}
}
