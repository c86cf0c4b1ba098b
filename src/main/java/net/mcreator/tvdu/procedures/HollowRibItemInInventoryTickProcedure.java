/*
 * Adds one point to magiccurrent on each call, for a witch whose magic is unlocked.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class HollowRibItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Unlocked witches regain one magic per tick, up to 2000 above their maximum
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent < entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
						.orElse(new TvduModVariables.PlayerVariables()).magicmax + 2000) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// The new value is read again inside the lambda, so it adds 1 to whatever
				// magiccurrent is at that moment.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 1);
				capability.markSyncDirty();
			});
		}
	}
}
