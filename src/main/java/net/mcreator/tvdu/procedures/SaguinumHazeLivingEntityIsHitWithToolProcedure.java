/*
 * Applies effects when an entity is hit with the tool: a one-in-five chance of an instant heal
 * level II on the target, then, for any attacker that is not an Animal, Hunger II for 100 ticks on
 * the attacker and Saturation II for 30 ticks on the target.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;

public class SaguinumHazeLivingEntityIsHitWithToolProcedure {
	public static void execute(Entity sourceentity, Entity entity) {
		if (sourceentity == null || entity == null)
			return;
		// The chance is rolled before the type check and applies to any living target; amplifier 1
		// means level II, and both false flags make the effect neither ambient nor show particles.
		if (Math.random() < 0.2 && entity instanceof LivingEntity _livEnt4) {
			if (!_livEnt4.level().isClientSide())
				_livEnt4.addEffect(new MobEffectInstance(MobEffects.HEAL, 60, 1, false, false));
		}
		// Animal attackers skip both effects; the heal roll above is unaffected.
		if (!(sourceentity instanceof Animal)) {
			if (sourceentity instanceof LivingEntity _livEnt12) {
				if (!_livEnt12.level().isClientSide())
					_livEnt12.addEffect(new MobEffectInstance(MobEffects.HUNGER, 100, 1, false, false));
			}
			if (entity instanceof LivingEntity _livEnt21) {
				if (!_livEnt21.level().isClientSide())
					_livEnt21.addEffect(new MobEffectInstance(MobEffects.SATURATION, 30, 1, false, false));
			}
		}
	}
}
