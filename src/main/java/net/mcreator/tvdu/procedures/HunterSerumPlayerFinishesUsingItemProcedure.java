/*
 * Turns the user into a hunter when they have drunk the serum, have no vampire value and have
 * magicimmunity equal to 0. Three messages follow, in order. In any other case nothing changes and
 * nothing is said.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HunterSerumPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The vampire value must be exactly 0, so any vampire stage, even 1, blocks the change.
		// Immunity must also be 0.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 0
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magicimmunity == 0) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.hunter = true;
				capability.markSyncDirty();
			});
			// Each message is sent only to a server-side player. A non-player entity still becomes
			// a hunter, but receives no text.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("You are now a hunter.."), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Stronger than most common vampires..."), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("With the natural ability to resist them, as well as their blood..."), false);
		}
	}
}
