/*
 * Gives a vampire a 60-tick jump boost whose amplifier is a base of 1, 2 or 3, chosen by vampire
 * band, plus vampirelevel. Entities without stored variables read defaults and get nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class VampJumpProcProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Band 1 to 3 uses base 1: vampirelevel 2 gives amplifier 3, Jump Boost IV. A vampire
		// value of 0 or above 11 matches no band.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 1 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 3) {
			// Applied only on the server, with ambient and particle flags both false.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.JUMP, (int) 60, (int) (1 + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel)), false, false));
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 4 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 7) {
			// Band 4 to 7 uses base 2, so vampirelevel 2 gives amplifier 4.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.JUMP, (int) 60, (int) (2 + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel)), false, false));
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 8 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 11) {
			// Band 8 to 11 uses base 3. A fractional sum is truncated by the int cast, so 3 plus
			// 0.7 gives 3.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.JUMP, (int) 60, (int) (3 + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel)), false, false));
		}
	}
}
