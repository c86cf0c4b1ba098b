/*
 * Turns an entity into a vampire, choosing the tier and stat gains from the witch and werewolf
 * values in its TvduModVariables capability. The method first clears the transition counters and
 * raises immortalage to age when it is lower. Then, only while vampire is 0, it picks one branch
 * that adds random amounts to hp, dmg, arm and speed and sets vampire and magiclock. Finally it
 * messages a player according to the resulting vampire value, and for tier 3 it also runs a
 * thunder command. A SirelineSystem snapshot is taken before all writes and handed back after
 * them.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class AVampireIsBornProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A true result from WerewitchSystem.blockTransformation ends the call before the snapshot
		// or any capability write, so nothing changes.
		if (net.mcreator.tvdu.magic.WerewitchSystem.blockTransformation(entity))
			return;
		if (entity == null)
			return;
		// Stops when entity.m_9236_().m_5776_() is true; like the checks above, this exits before
		// beforeTransformation, so no afterTransformation call is owed.
		if (entity.m_9236_().m_5776_())
			return;
		// The snapshot must be taken before any capability write below, so that
		// afterTransformation at the end receives the values as they were on entry.
		double[] sireBefore = net.mcreator.tvdu.sireline.SirelineSystem.beforeTransformation(entity);
		// The counters are cleared on every call that gets this far, even when no branch below
		// changes vampire (for example witch 4 or werewolf 2); when the capability is absent,
		// ifPresent writes nothing.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.vampirebloodinsystem = 0.0;
			capability.vampireintransition = 0.0;
			capability.transisitioncounter = 0.0;
			capability.markSyncDirty();
		});
		// immortalage only ever moves up: immortalage 20 with age 35 becomes 35, while immortalage
		// 40 with age 35 stays 40.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).immortalage) < ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).age)) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.immortalage = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).age;
				capability.markSyncDirty();
			});
		}
		// Stats and tier change only for an entity whose vampire is 0; a repeat call on a tier-1
		// vampire skips to the messages and resends the tier-1 text without new gains.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 0) {
			// witch is tested before werewolf, so an entity with witch 1 and werewolf 1 takes the
			// witch path only.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) >= 1) {
				// Witch 1 or 2 gives a tier-1 vampire with magiclock 1; a witch value other than
				// 1, 2 or 3 matches neither inner branch and leaves vampire at 0.
				if ((((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) == 1) || (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) == 2)) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						// Each stat becomes its current value plus a Mth.m_216271_ draw from a
						// fresh RandomSource between the two bounds given; here hp uses 10 and 15.
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.vampire = 1;
						capability.markSyncDirty();
					});
				} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) == 3) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 15, 20);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 3, 5);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 3, 5);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 2, 5);
						capability.vampire = 3;
						capability.markSyncDirty();
					});
				}
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf) >= 1) {
				// Only werewolf 1 or 5 converts; werewolf 2, 3, 4 or above 5 leaves vampire at 0,
				// so no stats change and no message is sent.
				if ((((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf) == 1)
						|| (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf) == 5)) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
						// Unlike the witch 1/2 branch, arm and speed here draw between 1 and 3
						// rather than 1 and 2.
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.vampire = 1;
						capability.markSyncDirty();
					});
				}
			} else {
				// An entity with neither witch nor werewolf at 1 or above becomes tier 1 with the
				// same bounds as the werewolf branch.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiclock = 1;
					capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
					capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
					capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
					capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
					capability.vampire = 1;
					capability.markSyncDirty();
				});
			}
		}
		// The messages are keyed on vampire as it stands after the writes above; any value other
		// than 1 or 3 gets no message.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("You are a vampire... a simple creature of the night..."), (false));
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 3) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Localization.component(
								"Your unique magical properties, your body has managed to still be able to allow magic use. You are an abomination to nature..."),
						(false));
			// The text "weather thunder" runs through a CommandSourceStack placed at (x, y, z)
			// with level 4, and only when world is a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "weather thunder");
		}
		// This runs on every path past the early returns, including those where no branch
		// converted the entity.
		net.mcreator.tvdu.sireline.SirelineSystem.afterTransformation(entity, sireBefore);
	}
}
