/*
 * Toggles the ancestral witch level between 0 and 10 on each click, with the current value read
 * from the player capability.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class DebugAncestralOnClickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any value of 1 or more resets to 0; anything below 1, including fractions such as 0.5 or
		// negatives, jumps to 10.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelancestral >= 1) {
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.witchlevelancestral = _setval;
					capability.markSyncDirty();
				});
			}
		} else {
			{
				double _setval = 10;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.witchlevelancestral = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
