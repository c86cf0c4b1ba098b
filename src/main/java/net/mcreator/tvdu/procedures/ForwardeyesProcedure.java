/*
 * Cycles the eye type on each call: values up to 5 rise by one and are shown to the player as the
 * size, while anything above 5 wraps silently to 1, so the cycle runs 1 to 6 and 6 becomes 1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ForwardeyesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).eyetype <= 5) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.eyetype = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).eyetype + 1;
				capability.markSyncDirty();
			});
			// The message reads the value after the update, so a type of 5 shows Size: 6.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("Size: %s", entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).eyetype), (false));
		} else {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.eyetype = 1;
				capability.markSyncDirty();
			});
		}
	}
}
