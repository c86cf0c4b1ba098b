/*
 * Adds a random 10 to 25 magic, inclusive, when three conditions hold: the entity's magiclock is
 * 0, its witch level is at least 1, and its current magic does not exceed its maximum.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class MandrakePlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent <= (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				// The gain is not capped at the maximum: at 95 of 100, a roll of 25 gives 120.
				_vars.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent + (Mth.nextInt(RandomSource.create(), 10, 25));
				_vars.markSyncDirty();
			});
		}
	}
}
