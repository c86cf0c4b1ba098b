/*
 * When the item is finished and the venom level is 1 or more, both the venom level and its counter
 * reset to 0. Otherwise nothing changes, even if the counter is nonzero.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class BeastAntiVenomPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody >= 1) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.vemoninbody = 0;
				_vars.venominbodycounter = 0;
				_vars.markSyncDirty();
			});
		}
	}
}
