/*
 * Raises an entity's magicmax in up to three random stages. A base bonus is always added, a larger
 * bonus comes with chance 0.1, and a much larger one with chance 0.01. The two rare stages are
 * rolled independently, so both can apply, and each one sends a player one of five flavour
 * messages.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class NatureGivesWitchesMagicProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Adds a value drawn by Mth.m_216271_ with bounds 0 and 100, using a new RandomSource. The
		// current value is read through a second lookup that falls back to a default, but the
		// write only happens when the capability is present.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
					+ Mth.m_216271_(RandomSource.m_216327_(), 0, 100);
			capability.markSyncDirty();
		});
		// With chance 0.1, a further bonus drawn with bounds 500 and 1000 is added.
		if (Math.random() < 0.1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 500, 1000);
				capability.markSyncDirty();
			});
			// Each else-if draws a fresh random number, so the messages come up with chances 0.2,
			// 0.16, 0.128 and 0.1024, and the final message gets the remaining 0.4096.
			if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4You are a once in a generation witch, you possess more power than most"), false);
			} else if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4A once-in-a-generation witch, your power surpasses nearly all others."), false);
			} else if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§5Thou art a witch of rare birth, thy power exceedeth that of most."), false);
			} else if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§5§lYou are a once in a generation witch,§r§5 your strength outshines most alive."), false);
			} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("§5§oYou are a once in a generation witch...§r§5 your power hums beyond mortal reach."), false);
		}
		// This roll does not depend on the 0.1 stage, so both rare bonuses apply together with
		// chance 0.001. Here the bounds are 1000 and 10000.
		if (Math.random() < 0.01) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 1000, 10000);
				capability.markSyncDirty();
			});
			// The message is picked the same cascading way as above, with the same 0.2, 0.16,
			// 0.128, 0.1024 and 0.4096 split.
			if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§5You are a once in a lifetime witch, you possess more power than most persons alive."), false);
			} else if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§5You are a witch of legend, your power eclipses that of nearly every soul alive."), false);
			} else if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§5A once-in-a-lifetime witch, power flows through you unlike any other."), false);
			} else if (Math.random() < 0.2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§5Thou art a witch most rare, wielding might beyond mortal measure."), false);
			} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("§5You’re no ordinary witch, your magic surpasses nearly all who live."), false);
		}
	}
}
