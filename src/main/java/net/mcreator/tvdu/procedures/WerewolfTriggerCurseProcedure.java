/*
 * Handles a werewolf-cursed player hitting a qualifying target. It applies short effects to the
 * player, queues two delayed messages followed by a pair of stronger effects, and at once moves
 * the stored werewolf value from 1 to 2, adjusting the vampire and magiclock values when the
 * player already has vampire blood. Every read goes through the PLAYER_VARIABLES capability and
 * falls back to a fresh PlayerVariables when it is absent. Writes go through ifPresent, so an
 * entity without the capability is never changed. Effects and messages are applied only when the
 * entity's level reports m_5776_ as false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class WerewolfTriggerCurseProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// All three conditions must hold: the attacker's werewolf value is exactly 1, the attacker
		// is a Player, and the target is a Player, a Villager or a LivingEntity whose m_6336_
		// equals MobType.f_21643_. Any other target, including a non-living entity, leaves
		// everything unchanged.
		if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 1
				&& sourceentity instanceof Player
				&& ((entity instanceof Player) || (entity instanceof Villager) || ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6336_() == MobType.f_21643_ : false)))) {
			// Each of these three effects lasts 60 ticks, which is three seconds at the usual 20
			// ticks per second. Amplifier 1 shows as level II, and both boolean flags are passed
			// as false.
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1, false, false));
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("§cYou feel the beast awaken within you…"), (false));
			// @ wait timed
			SpellCleanup.schedule(sourceentity, 20, () -> {
				// This runs 20 later through SpellCleanup, keyed on the attacker. The inner
				// schedule is only made when this callback runs, so the two delays add up before
				// the final message and effects. The side checks are repeated inside because the
				// callbacks run after this method has returned.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4The moon calls to your blood. The curse takes hold."), (false));
				// @ wait timed
				SpellCleanup.schedule(sourceentity, 20, () -> {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour bones crack and shift as the werewolf curse is triggered!"), (false));
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 5, false, false));
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 5, false, false));
				});
			});
			// The stage change runs right away, before either scheduled message. Exactly one
			// branch is taken, in order: no vampire blood, then witch value 2, then any vampire
			// value of 1 or more. Witch value 2 comes first, so a witch with vampire blood never
			// reaches the last branch.
			if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0) {
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 1)
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						// Werewolf value 2 is the lowest value that
						// WerewolfVisionOnKeyPressedProcedure accepts for toggling night vision.
						capability.werewolf = (double) 2;
						capability.markSyncDirty();
					});
			} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 2) {
				// For a witch, only vampire values 1, 4 and 8 are handled. Any other value leaves
				// werewolf at 1, changes nothing and sends no message.
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1) {
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.vampire = (double) 2;
						capability.markSyncDirty();
					});
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4) {
					// Example: vampire 4 with witch 2 sends both messages, sets werewolf to 2,
					// vampire to 7 and magiclock to 0. Vampire 8 follows the same steps but ends
					// at 11 with the beast message.
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4Your vampire, witch and werewolf blood, have combined, making you a tribrid..."), (false));
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						// magiclock is reset only in these two witch branches; every other branch
						// leaves it untouched.
						capability.magiclock = (double) 0;
						capability.werewolf = (double) 2;
						capability.vampire = (double) 7;
						capability.markSyncDirty();
					});
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8) {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4Your vampire, witch and werewolf blood, have combined, making you a beast tribrid..."), (false));
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiclock = (double) 0;
						capability.werewolf = (double) 2;
						capability.vampire = (double) 11;
						capability.markSyncDirty();
					});
				}
			} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
				// Without witch value 2, vampire values 1, 4 and 8 go up by one, to 2, 5 and 9.
				// Values 3, 6 and 10 keep their vampire value, and only werewolf changes. Any
				// other value of 1 or more changes nothing. Vampire 1 ends at 2 on both this path
				// and the witch path.
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1) {
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.vampire = (double) 2;
						capability.markSyncDirty();
					});
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4) {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.vampire = (double) 5;
						capability.markSyncDirty();
					});
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8) {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.vampire = (double) 9;
						capability.markSyncDirty();
					});
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3) {
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.markSyncDirty();
					});
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.markSyncDirty();
					});
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
				} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = (double) 2;
						capability.markSyncDirty();
					});
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§cYour vampire blood has synced with the wolf gene"), (false));
				}
			}
		}
	}
}
