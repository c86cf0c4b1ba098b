/*
 * Steps the player's eyetype down by one and reports the new value. Any value below 2 wraps to 6
 * with no message, so repeated calls cycle 6, 5, 4, 3, 2, 1, then 6 again.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BackwardeyesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A missing capability reads the default instance's eyetype, and the writes below are
		// skipped.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).eyetype >= 2) {
			{
				// For example, eyetype 2 becomes 1 and the message shows that new value.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).eyetype - 1;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.eyetype = _setval;
					capability.markSyncDirty();
				});
			}
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Localization.format("Size: %s", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).eyetype), false);
		} else {
			{
				// Any value below 2, including 1, 0 or a negative, resets to 6.
				double _setval = 6;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.eyetype = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
