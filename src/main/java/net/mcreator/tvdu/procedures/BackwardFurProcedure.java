/*
 * Steps a player's fur colour back by one and wraps around, so repeated calls cycle 8, 7, and so
 * on down to 1, then 8 again.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class BackwardFurProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any value under 2, including 0 or negatives, resets to 8 instead of going lower.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).furcolour >= 2) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.furcolour = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).furcolour - 1;
				_vars.markSyncDirty();
			});
		} else {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.furcolour = 8;
				_vars.markSyncDirty();
			});
		}
	}
}
