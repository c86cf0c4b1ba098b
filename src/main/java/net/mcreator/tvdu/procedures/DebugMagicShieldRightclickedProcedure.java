/*
 * Adds to one of two player capability counters on right click, choosing by sneak state: sneaking
 * adds an extra life, otherwise the magic shield grows by 10.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class DebugMagicShieldRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.isShiftKeyDown()) {
			{
				// The current value comes from a default PlayerVariables when the capability is
				// missing, but ifPresent then skips the write, so such an entity is left
				// unchanged.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).extralives + 1;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.extralives = _setval;
					capability.markSyncDirty();
				});
			}
		} else {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicshield + 10;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magicshield = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
