/*
 * Turns an entity into an original vampire. An existing vampire, a werewolf with value 2 to 4, or
 * a witch is handed to VampiretoOriginalProcedure, WerewolftoOriginalProcedure or
 * WitchtoOriginalProcedure. Anyone else becomes tier 4 with large random stat gains. The resulting
 * vampire value then selects a chat message, a thunder command always runs in a ServerLevel, and
 * other players with witchlevelspirit of 4 or more and magiclock 0 are told. The same
 * blockTransformation guard, counter reset, immortalage raise and SirelineSystem bracket as in the
 * plain vampire procedure surround this work.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;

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

public class AnOriginalIsbornProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A true result from WerewitchSystem.blockTransformation ends the call before anything is
		// written, announced or run.
		if (net.mcreator.tvdu.magic.WerewitchSystem.blockTransformation(entity))
			return;
		if (entity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		// The snapshot is taken before the counter reset, so afterTransformation gets the state
		// from before this method ran.
		double[] sireBefore = net.mcreator.tvdu.sireline.SirelineSystem.beforeTransformation(entity);
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.vampirebloodinsystem = 0.0;
			capability.vampireintransition = 0.0;
			capability.transisitioncounter = 0.0;
			capability.markSyncDirty();
		});
		// This is a one-way raise: immortalage 20 with age 35 becomes 35, while a higher
		// immortalage is kept.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).immortalage) < ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).age)) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.immortalage = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).age;
				capability.markSyncDirty();
			});
		}
		// Any vampire tier of 1 or above is delegated whole before werewolf or witch are examined;
		// a negative value matches neither branch and changes nothing here.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) >= 1) {
			VampiretoOriginalProcedure.execute(entity);
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 0) {
			// Here werewolf outranks witch, the reverse of AVampireIsBornProcedure; werewolf 1 or
			// 5 falls through to the witch test or the plain path.
			if ((((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf) >= 2)
					&& (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf) <= 4)) {
				WerewolftoOriginalProcedure.execute(entity);
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch) >= 1) {
				WitchtoOriginalProcedure.execute(entity);
			} else {
				// This is the plain conversion to tier 4 with magiclock 1; each stat is its
				// current value plus a Mth.m_216271_ draw, with bounds 30 and 40 for hp and 5 and
				// 10 for the rest.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiclock = 1;
					capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 30, 40);
					capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
					capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
					capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
					capability.vampire = 4;
					capability.markSyncDirty();
				});
			}
		}
		// Values 5, 6 and 7 are never set in this method, so their messages appear only when a
		// delegated procedure or earlier state left vampire there; other values send nothing.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 4) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Your body has been enhanced beyond human comprehension. You are an original vampire..."), (false));
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization
						.component("The genes of your werewolf side has merged with the vampire serum, making you into an original hybrid..."), (false));
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 6) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("An abomination to nature... A vampire capable of magic... An original heretic..."), (false));
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire) == 7) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("The three in one, a tribrid... A mixture of all three species..."), (false));
		}
		// Unlike the vampire procedure, the thunder command runs for every outcome whenever world
		// is a ServerLevel.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "weather thunder");
		// Loops over a copy of the list. The message goes to each matched entity.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_()))
			if (!(entityiterator == entity)) {
				// The transformed entity itself is skipped, and a Player is told only when
				// witchlevelspirit is at least 4 and magiclock is exactly 0.
				if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelspirit) >= 4) {
					if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock) == 0) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Nature's balance has been thrown off..."), (false));
					}
				}
			}
		// Closes the bracket opened by beforeTransformation, after the announcements.
		net.mcreator.tvdu.sireline.SirelineSystem.afterTransformation(entity, sireBefore);
	}
}
