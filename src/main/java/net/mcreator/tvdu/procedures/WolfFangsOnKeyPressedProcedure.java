/*
 * Toggles the fangsout flag in a player's capability on a key press and sends the message "Fangs
 * are in..." or "Fangs are out..." to match the new state. Ghosts, as reported by
 * OthersideSystem.isGhost, and null entities are ignored. Werewolf values 2 to 4 toggle while
 * transformed; untransformed, only value 3 toggles. Outside that werewolf range, a vampire value
 * of 1 or more toggles instead.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class WolfFangsOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		// The null guard is placed ahead of the isGhost call so that a null entity is never passed
		// to it.
		if (entity != null && OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// Werewolf 2, 3 or 4 enters this branch, and 0, 1, 5 and above fall through to the vampire
		// check in the else.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf < 5) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).fangsout) {
					{
						boolean _setval = false;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.fangsout = _setval;
							capability.markSyncDirty();
						});
					}
					// The message is sent only when the player's level reports m_5776_() as false,
					// but the flag changes on either side.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Fangs are in..."), false);
				} else {
					{
						boolean _setval = true;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.fangsout = _setval;
							capability.markSyncDirty();
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Fangs are out..."), false);
				}
			} else {
				// Example: werewolf 2 untransformed reaches no branch and changes nothing, even
				// with vampire set, because the vampire check sits only in the outer else.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 3) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).fangsout) {
						{
							boolean _setval = false;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.fangsout = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Fangs are in..."), false);
					} else {
						{
							boolean _setval = true;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.fangsout = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Fangs are out..."), false);
					}
				}
			}
		} else {
			// Example: werewolf 5 with vampire 1 toggles here, since 5 fails the upper bound
			// above.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).fangsout) {
					{
						boolean _setval = false;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.fangsout = _setval;
							capability.markSyncDirty();
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Fangs are in..."), false);
				} else {
					{
						boolean _setval = true;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.fangsout = _setval;
							capability.markSyncDirty();
						});
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Fangs are out..."), false);
				}
			}
		}
	}
}
