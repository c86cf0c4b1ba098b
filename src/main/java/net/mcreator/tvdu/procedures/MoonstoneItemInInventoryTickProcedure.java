/*
 * While carried, gives witches extra magic regeneration up to a raised cap. The first tick only
 * sets up persistent data: a "boostmoonstone" flag and a "magicboost" value of 1500.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class MoonstoneItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!entity.getPersistentData().getBoolean("boostmoonstone")) {
			entity.getPersistentData().putBoolean("boostmoonstone", (true));
			entity.getPersistentData().putDouble("magicboost", (1500));
		}
		else if (entity.getPersistentData().getBoolean("boostmoonstone") && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1 && !((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3)
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < entity.getPersistentData().getDouble("magicboost") + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent + (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicregen + 0.5;
				_vars.markSyncDirty();
			});
		}
	}
}
