/*
 * Advances a player's age by one step and applies what comes with it. HellSystem prisoners are
 * skipped and immortal entities are handed to ImmortalAgeingProcedure. All other entities get the
 * shared capability updates: age goes up by one and agetimer resets. Witches without a magic lock
 * also gain maximum magic, and old non-vampire characters may die and be reborn; each value change
 * is marked for sync.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class RegularAgeingProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (HellSystem.prisoner(entity))
			return;
		// Immortal entities return here, so this method never touches their age, magic or death
		// roll.
		if (Immortality.isImmortal(entity)) {
			ImmortalAgeingProcedure.execute(entity);
			return;
		}
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			// The age is raised before the checks below, so an age of 79 becomes 80 and the death
			// roll can fire in the same call.
			capability.age = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age + 1;
			capability.agetimer = 0;
			capability.markSyncDirty();
		});
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			{
				// Every qualifying call adds between 25 and 50 to magicmax, e.g. 1000 becomes 1025
				// to 1050.
				final double _tagValue = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 25, 50));
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magicmax = _tagValue;
					capability.markSyncDirty();
				});
			}
			// A further one-in-ten chance adds 100 to 200 more on top of the already raised value,
			// so 1050 can reach 1150 to 1250.
			if (Math.random() < 0.1) {
				{
					final double _tagValue = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 100, 200));
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magicmax = _tagValue;
						capability.markSyncDirty();
					});
				}
			}
		}
		// Only non-vampires aged 80 or more are at risk, with a 30% chance on each call.
		if (Math.random() < 0.30 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age >= 80
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0) {
			// Characters with psychic above 1 always survive the roll.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic <= 1) {
				// Applied on the server for 60 ticks at amplifier 1, not ambient and without
				// particles.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
				// Runs before the kill, while the entity is still alive.
				RerollItemPlayerFinishesUsingItemProcedure.execute(entity);
				// Death of old age is carried out through a server-side /kill run as the entity
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					// Permission level 4 is enough for /kill, and /kill with no target kills the
					// command source, which is this entity.
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
							entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
							entity.m_9236_().m_7654_(), entity),
							("/kill"));
				}
				// Both messages are sent after the kill, and only on the server.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You have died of old age..."), false);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You have been reborn into a new body..."), false);
			}
		}
	}
}
