/*
 * Completes a hybrid transition on the server by editing the PLAYER_VARIABLES capability. A
 * sireline snapshot is taken first and SirelineSystem.afterTransformation runs last, and in
 * between the transition counters are cleared and immortalage is raised to age. Stats can change
 * only when the vampire value is 3 or less. Witch values are checked before werewolf values, and
 * each matching case adds random stat rolls and sets vampire to 2 or 3. The messages then depend
 * only on the final vampire value.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AHybridIsBornProcedure {
	public static void execute(Entity entity) {
		// Returns early only for a null entity or when the level's m_5776_ is true.
		if ((entity == null))
			return;
		if (entity.m_9236_().m_5776_())
			return;

		// === SIRELINE ===
		double[] sb = SirelineSystem.beforeTransformation(entity);

		// === CLEAR IN-TRANSFORMATION FLAGS ===
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.vampirebloodinsystem = 0.0;
			capability.vampireintransition = 0.0;
			capability.transisitioncounter = 0.0;
			capability.markSyncDirty();
		});

		// Raises immortalage to age only when it is lower, e.g. age 50 over immortalage 20 gives
		// 50; otherwise nothing is written or marked dirty.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).immortalage < (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).age) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.immortalage = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).age;
				capability.markSyncDirty();
			});
		}
		// A vampire value above 3 skips every stat change below, but the message checks further
		// down still run on whatever vampire value is already stored.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire <= 3) {
			// A witch value of 1 or more wins over werewolf, so an entity that is both takes one
			// of the three witch cases.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
				// For witch 2 the result is magiclock 1 and vampire 2; hp gains a roll bounded by
				// 10 and 15, dmg by 2 and 3, arm and speed by 1 and 2.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 2) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						// Each stat draws its own roll: with hp 20 and a roll of 12, hp becomes
						// 32.
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.vampire = 2;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 3) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.vampire = 3;
						capability.markSyncDirty();
					});
				} else {
					// Any other witch value, such as 1, gets magiclock 1 and vampire 2 like witch
					// 2, but arm and speed rolls bounded by 1 and 3.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.vampire = 2;
						capability.markSyncDirty();
					});
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 1) {
				// Werewolf 1 and werewolf 5 fall through with no change; any value of 2 or more
				// other than 5 gets the same boost as the fallback witch case.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf != 5) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.vampire = 2;
						capability.markSyncDirty();
					});
				}
			}
		}
		// Vampire 2 sends one hybrid message, and this also happens when vampire was already 2 and
		// no branch above changed it.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Localization.component("You are an abomination to nature, a hybrid. A cross between vampire and werewolf..."),
						(false));
		}
		// Vampire 3 sends two messages in a row, each through its own m_5661_ call.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 3) {
			if (entity instanceof Player _player1 && !_player1.m_9236_().m_5776_())
				_player1.m_5661_(Localization.component(
						"Your vampire, siphoner and werewolf genes could not sync properly, however your transition was completed..."),
						(false));
			if (entity instanceof Player _player2 && !_player2.m_9236_().m_5776_())
				_player2.m_5661_(Localization.component("A false tribird..."), (false));
		}

		// === SIRELINE APPLY (AFTER ALL STAT CHANGES) ===
		SirelineSystem.afterTransformation(entity, sb);
	}
}
