/*
 * Marks vampirebloodinsystem as 1 when a player finishes consuming the item. This happens only if
 * the entity is not a vampire, has no blood already, is not in transition, has zero magicimmunity
 * and lacks the totem of unmagic effect.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class VampireBloodInBowlPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// All four counters must be exactly 0. Any nonzero value, including a negative one, blocks
		// the change, as does the active totem effect.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) == 0 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirebloodinsystem) == 0
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition) == 0 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magicimmunity) == 0
				&& !((entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())))) {
			{
				// The value is set to 1, not added to, so repeat use while the value is already
				// nonzero does nothing.
				final double _tagValue = 1;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.vampirebloodinsystem = _tagValue;
					syncData.markSyncDirty();
				});
			}
		}
	}
}
