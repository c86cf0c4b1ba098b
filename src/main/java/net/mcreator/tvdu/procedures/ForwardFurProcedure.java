/*
 * Steps the entity's furcolour variable forward, wrapping back to 1, and flags the change for
 * syncing; nothing changes when the capability is absent.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ForwardFurProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any value up to 7 is incremented, so 7 becomes 8, while 8 or higher resets to 1.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).furcolour <= 7) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.furcolour = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).furcolour + 1;
				capability.markSyncDirty();
			});
		} else {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.furcolour = 1;
				capability.markSyncDirty();
			});
		}
	}
}
