/*
 * Flips the strength flag for vampires on a key press and tells the player the new state;
 * VampireOnTickProcedure runs the strength procedure each tick while the flag is set and the
 * vampire is not a weakened original.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class VampireStrengthOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		// Ghosts return before the null check, leaving the flag untouched.
		if (entity != null && OthersideSystem.isGhost(entity)) return;
		if (entity == null)
			return;
		// Non-vampires, at a stage below 1, get no toggle and no message.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).strength) {
				{
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.strength = _setval;
						capability.markSyncDirty();
					});
				}
				// This message is sent with false as the second argument, unlike the sight toggle.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Strength Off.."), false);
			} else {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.strength = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Strength On.."), false);
			}
		}
	}
}
