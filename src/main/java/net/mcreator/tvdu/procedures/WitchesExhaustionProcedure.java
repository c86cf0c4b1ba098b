/*
 * Penalises an entity whose magiclock value is 0, with the penalty chosen by its witchlevel from 1
 * to 5. The matching level adds timed effects and then rolls a random number. On a hit, it runs
 * the kill command as the entity, resets witchexhaustion to 0 and sends a death message. Higher
 * levels get fewer effects and lower kill chances. Entities with a nonzero magiclock, or a level
 * outside 1 to 5, are left untouched.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class WitchesExhaustionProcedure {
	/**
	 * A null entity returns at once. Every capability read below uses a new PlayerVariables object
	 * when the entity has no capability, so the checks then see that object's field values.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean nearMucheblock = false;
		double x = 0;
		double y = 0;
		double z = 0;
		// Every level branch sits behind magiclock being exactly 0, so any other value skips the
		// whole penalty.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			// Each branch reads the capability again. Nothing inside a branch changes witchlevel,
			// so at most one of the five branches runs per call.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
				// Each effect lasts 60 ticks (3 seconds at 20 ticks per second) at amplifier 0,
				// with the ambient and visible-particle flags both false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0, false, false));
				// Math.random() returns a value in [0, 1), so this is a 70 percent chance per
				// call; for example, a roll of 0.65 kills and 0.7 does not.
				if (Math.random() < 0.7) {
					// The command source sits at the entity's position and rotation, with
					// permission level 4 and the entity as executor, so /kill with no target acts
					// on this entity. The command is skipped when the server reference is null.
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/kill");
					// The reset goes through ifPresent, so an entity without the capability still
					// gets the kill but has nothing reset.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.witchexhaustion = 0;
						capability.markSyncDirty();
					});
					// Only players receive the message, and it is sent after the kill and the
					// reset.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
				}
			}
			// Level 2 applies the same three effects as level 1 in a different order, but kills at
			// 60 percent.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0, false, false));
				if (Math.random() < 0.6) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/kill");
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.witchexhaustion = 0;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
				}
			}
			// Level 3 keeps the same three effects and lowers the kill chance to 40 percent.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0, false, false));
				if (Math.random() < 0.4) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/kill");
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.witchexhaustion = 0;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
				}
			}
			// From level 4 on, only two effects are applied; the third effect used by levels 1 to
			// 3 is dropped. The kill chance falls to 20 percent.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
				if (Math.random() < 0.2) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/kill");
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.witchexhaustion = 0;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
				}
			}
			// Level 5 applies the same two effects as level 4 with the lowest chance, 10 percent:
			// a roll of 0.09 triggers the kill and 0.1 does not.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 5) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, false));
				if (Math.random() < 0.1) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/kill");
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.witchexhaustion = 0;
						capability.markSyncDirty();
					});
					// The message text is identical in all five branches.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You died due to magic exhaustion.."), false);
				}
			}
		}
	}
}
