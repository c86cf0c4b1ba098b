/*
 * Sets up a player's starting profile: it gives an unset age a random value, sends chat lore for
 * each supernatural kind the capability already records, and then marks the profile as started.
 * The witch, werewolf and psychic checks are independent, so a player with several kinds receives
 * several messages in that order. Messages only go to Player entities that pass the level-side
 * check.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class StartPlayerInformationProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Age 0 counts as unset, and a new age is drawn from a fresh RandomSource with the bounds
		// 12 and 20; a nonzero age is kept.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).age == 0) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.age = Mth.m_216271_(RandomSource.m_216327_(), 12, 20);
				capability.markSyncDirty();
			});
		}
		// witch 1 gets the general witch text, 2 gets the same text plus a second line, and 3 gets
		// the siphoner text. A value of 4 or more passes this test but matches none of the inner
		// cases, so no witch message is sent.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 1) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization
							.component("\u00a75Witches are supernatural beings who are born with the power to affect change by magical means, known as witchcraft. While many witches are the self-proclaimed \"Keepers of the Balance,\" other witches have been known to work against the Balance and use their power for personal gain."),
							(false));
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization
							.component("\u00a75Witches are supernatural beings who are born with the power to affect change by magical means, known as witchcraft. While many witches are the self-proclaimed \"Keepers of the Balance,\" other witches have been known to work against the Balance and use their power for personal gain."),
							(false));
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("\u00a75You are Nature's loophole..."), (false));
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization
							.component("\u00a75Siphoners are a subsection of witches born without the ability to generate their own magic but do possess a rare power that allows them to siphon magic from other sources and use that magic for their own purposes. They are considered abominations by many witches, specifically the Gemini Coven, despite the fact that siphoners are born with these abilities and may face harsh treatment when discovered..."),
							(false));
			}
		}
		// werewolf and psychic use only a threshold, so any positive value sends the same single
		// message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization
						.component("\u00a76Werewolves are a supernatural shapeshifting species of individuals who unwillingly transform into large, fearsome, and extremely hostile wolves on the night of the full moon..."),
						(false));
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).psychic >= 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component(
						"\u00a78Psychics are a subset of humans, though classified as a supernatural species, that exhibited the ability to read, manipulate and/or control the minds of others..."),
						(false));
		}
		// started is set on every call that reaches here, even when no lore was sent, for example
		// for an entity with every kind at 0.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.started = true;
			capability.markSyncDirty();
		});
	}
}
