/*
 * Sets vampirebloodinsystem to 2 when the serum is finished, unless one of the blocking conditions
 * applies.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class OriginalSerumPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A living entity with the totem of unmagic effect is blocked, while a non-living one
		// passes that part; vampire must be at most 3 and magicimmunity exactly 0, so vampire 4
		// leaves the value unchanged.
		if (!(entity instanceof LivingEntity _livEnt0 && _livEnt0.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())) && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire <= 3
				&& TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magicimmunity == 0)) {
			TvduModVariables.variables(entity).ifPresent(capability -> {
				capability.vampirebloodinsystem = 2;
				capability.markSyncDirty();
			});
		}
	}
}
