/*
 * On each inventory tick, adds 1 to the entity's magiccurrent when it is a witch, its magiclock is
 * 0 and magiccurrent is still below magicmax plus 7500.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class TessaBloodTabletItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Example: with magicmax 100 the cap is 7600, so magiccurrent climbs one per tick until it
		// reaches 7600 and then stops, because 7600 is not below 7600.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + 7500) {
			{
				double _setval = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent + 1;
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.magiccurrent = _setval;
					_vars.markSyncDirty();
				});
			}
		}
	}
}
