/*
 * Cycles eyetype through 1, 2, 3 and 4 on each right click, wrapping back to 1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class VampireSighttriggertestRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Values at or below 3 increase by one, so 3 becomes 4, while 0 or negative values step up
		// toward 1. Anything above 3, such as 4 or 3.5, resets to 1.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).eyetype) <= 3) {
			{
				final double _tagValue = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).eyetype) + 1;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.eyetype = _tagValue;
					syncData.markSyncDirty();
				});
			}
		} else {
			{
				final double _tagValue = 1;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.eyetype = _tagValue;
					syncData.markSyncDirty();
				});
			}
		}
	}
}
