/*
 * Steps a player's fang type back by one and wraps around, so repeated calls cycle 4, 3, 2, 1, 4.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class BackwardFangsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any value under 2, including 0 or negatives, resets to 4 instead of going lower.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype >= 2) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.fangtype = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype - 1;
				_vars.markSyncDirty();
			});
		} else {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.fangtype = 4;
				_vars.markSyncDirty();
			});
		}
	}
}
