/*
 * Strips Regeneration, Resistance and Fire Resistance from a living entity on each call, unless it
 * has the Totem of Unmagic effect, which blocks all three removals.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AntiRegenOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-living entity passes this test, but every removal below needs a LivingEntity, so
		// nothing happens to it.
		if (!((entity instanceof LivingEntity _livEnt20 && _livEnt20.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())))) {
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.REGENERATION);
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.DAMAGE_RESISTANCE);
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.FIRE_RESISTANCE);
		}
	}
}
