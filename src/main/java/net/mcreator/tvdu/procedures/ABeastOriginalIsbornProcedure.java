/*
 * Completes a transformation into a beast original on the server by editing the entity's
 * PLAYER_VARIABLES capability. A sireline snapshot is taken before any change and handed to
 * SirelineSystem.afterTransformation at the very end, so that call sees every stat change made
 * here or by the delegated procedures. In between, the transition counters are cleared and
 * immortalage is raised to age. The current vampire, werewolf and witch values then pick either
 * another ...ToBeast procedure or a local stat boost. Finally a message matching the final vampire
 * value is sent, the weather is set to thunder, and qualifying witches elsewhere are told.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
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

public class ABeastOriginalIsbornProcedure {
	/**
	 * Every read uses orElse with a new PlayerVariables, so an entity without the capability is
	 * still read, while each ifPresent write to it is skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Returns before any state changes when WerewitchSystem.blockTransformation answers true
		// for this entity.
		if (WerewitchSystem.blockTransformation(entity))
			return;
		if ((entity == null))
			return;
		// Stops when the level's m_5776_ is true; the same check also guards each chat message
		// below.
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

		// Leaves immortalage at the larger of itself and age: age 40 with immortalage 25 becomes
		// 40, while age 30 with immortalage 35 keeps 35.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).immortalage < (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).age) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.immortalage = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).age;
				capability.markSyncDirty();
			});
		} else {
			// Writes immortalage back unchanged, so this branch only marks the capability for
			// sync.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.immortalage = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).immortalage;
				capability.markSyncDirty();
			});
		}
		// Any vampire value of 1 or more goes straight to VampireToBeastProcedure, and only a
		// value of exactly 0 looks at werewolf and witch; a negative value matches neither branch
		// and changes no stats.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
			VampireToBeastProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 0) {
			// Only werewolf values from 2 up to but not including 5 take the werewolf path;
			// otherwise a witch value of 1 or more takes the witch path, and anyone left gets the
			// plain boost.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf < 5) {
				WerewolfToBeastProcedure.execute(world, x, y, z, entity);
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
				WitchToBeastProcedure.execute(entity);
			} else {
				// In the plain boost each stat adds its own roll to its current value, for example
				// hp 20 plus a roll of 42 gives 62, then vampire becomes 8 with magiclock 1.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiclock = 1;
					capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
					capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
					capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
					capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
					capability.vampire = 8;
					capability.markSyncDirty();
				});
			}
		}
		// The message depends on vampire as it stands after the branch above, including any value
		// a delegated procedure wrote; values other than 8 to 11 send nothing.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 8) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Your body has been enhanced beyond human comprehension. You are a beast original vampire..."), (false));
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 9) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Localization.component("The genes of your werewolf side has merged with the vampire serum, making you into a beast original hybrid..."),
						(false));
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("An abomination to nature... A vampire capable of magic... A beast original heretic..."),
						(false));
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("The three in one, a beast tribrid... A mixture of all three species..."), (false));
		}
		// On a ServerLevel only, this runs "weather thunder" through the server's commands from a
		// source at x, y, z with permission level 4.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					("weather thunder"));
		// Walks a new ArrayList copy of world.m_6907_() and skips the transformed entity itself.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if ((entityiterator != entity)) {
				// Another entity with witchlevelspirit of at least 4 and magiclock 0 gets the
				// first message, and one at 10 or more also gets the second; witchlevelspirit 6
				// gives one message, 12 gives both.
				if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables()))
						.witchlevelspirit >= 4)
						&& ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables()))
								.magiclock == 0)) {
					// Sent to each qualifying other entity.
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Nature's balance has been thrown off..."), (false));
					if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables()))
							.witchlevelspirit >= 10)) {
						if (entityiterator instanceof Player _player1 && !_player1.m_9236_().m_5776_())
							_player1.m_5661_(Localization.component("A beast has been born..."), (false));
					}
				}
			}
		}

		// === SIRELINE APPLY (AFTER ALL STAT CHANGES) ===
		SirelineSystem.afterTransformation(entity, sb);
	}
}
