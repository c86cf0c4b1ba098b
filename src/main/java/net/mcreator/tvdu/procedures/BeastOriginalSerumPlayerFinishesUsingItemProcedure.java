/*
 * Finishing the serum sets vampirebloodinsystem to 4 and marks it for sync. This happens only when
 * the entity lacks the totem-of-unmagic effect, has a vampire level of at most 7 and has
 * magicimmunity of exactly 0.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BeastOriginalSerumPlayerFinishesUsingItemProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// All three conditions must hold. A missing capability reads default PlayerVariables
		// values, and in that case the ifPresent below does nothing.
		if (!((entity instanceof LivingEntity _entGetArmor0 && _entGetArmor0.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire <= 7
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
			TvduModVariables.variables(entity).ifPresent(capability -> {
				capability.vampirebloodinsystem = 4;
				capability.markSyncDirty();
			});
		}
	}

}
