/*
 * Toggles the vampiresight flag for vampires on a key press and reports the new state to the
 * player; VampireOnTickProcedure then turns the flag into a repeating effect each tick.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class VampireSightOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		// Ghosts are rejected before anything else, so their sight flag never changes.
		if (entity != null && OthersideSystem.isGhost(entity)) return;
		if (entity == null)
			return;
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampiresight) {
				{
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampiresight = _setval;
						capability.markSyncDirty();
					});
				}
				// The message goes out only when the level's m_5776_ check is false, with the
				// second argument true, unlike the strength toggle, which passes false.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Eyes off"), true);
			} else {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampiresight = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Eyes on"), true);
			}
		}
	}
}
