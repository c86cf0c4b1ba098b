/*
 * Steps the entity's fangtype variable forward, wrapping back to 1, and flags the change for
 * syncing; nothing changes when the capability is absent.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ForwardFangsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any value up to 3 is incremented, so 3 becomes 4, while 4 or higher resets to 1.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype <= 3) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.fangtype = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype + 1;
				capability.markSyncDirty();
			});
		} else {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.fangtype = 1;
				capability.markSyncDirty();
			});
		}
	}
}
