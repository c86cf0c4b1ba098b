/*
 * Resets vemoninbody and venominbodycounter to 0 together, but only when vemoninbody is exactly 1.
 * Other values, and entities without variables, stay unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class WolfAntiVenomPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody == 1) {
			TvduModVariables.variables(entity).ifPresent(vars -> {
				vars.vemoninbody = 0;
				vars.venominbodycounter = 0;
				vars.markSyncDirty();
			});
		}
	}
}
