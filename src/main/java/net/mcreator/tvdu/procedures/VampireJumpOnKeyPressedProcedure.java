/*
 * Toggles the vampirejump flag for entities with vampire ≥ 1 and marks the capability for sync. It
 * also sends "Jump boost on..." or "Jump boost off..." through m_5661_ to players whose level's
 * m_5776_ returns false. Ghosts, null entities and non-vampires see no change.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class VampireJumpOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity != null && OthersideSystem.isGhost(entity)) {
			return;
		}
		if (entity == null)
			return;
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
			// The message matches the new state. If the capability is absent, ifPresent writes
			// nothing, but the message is still sent.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampirejump) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirejump = false;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Jump boost off..."), false);
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampirejump = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Jump boost on..."), false);
			}
		}
	}
}
