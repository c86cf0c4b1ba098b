/*
 * Turns the vampirespeed flag on for any vampire at stage 1 or higher; nothing here turns it off,
 * and ghosts and null entities are ignored. VampireOnTickProcedure runs the speed procedure each
 * tick while the flag is set.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;

public class VampireSpeedOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity != null && OthersideSystem.isGhost(entity)) return;
		if (entity == null)
			return;
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vampirespeed = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
