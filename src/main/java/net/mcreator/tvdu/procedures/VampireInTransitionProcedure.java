/*
 * Runs a per-player routine at the END phase of each player tick; callers can also run it without
 * an event. It reads and updates the PLAYER_VARIABLES capability in several steps. First, a
 * vampirebloodinsystem of 3 falls back to 1 for some werewolf values. During a transition it
 * counts ticks up to 24000, then ends the transition, runs the stakes procedure and applies
 * effects, shows a periodic feed message, and sets magiclock. Finally, for vampires or psychics
 * whose m_38702_ value is 0, it applies effects or calls m_38705_.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registration on the event bus lets onPlayerTick receive every player's tick events.
 */
@Mod.EventBusSubscriber
public class VampireInTransitionProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// The END filter makes the routine run once per tick instead of once per phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point for callers without a tick event; it passes null as the event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only werewolf values 0, 1 and 5 reset a vampirebloodinsystem of 3 to 1; any other
		// werewolf value leaves it at 3.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampirebloodinsystem == 3
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 1
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 0
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 5)) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.vampirebloodinsystem = 1;
				capability.markSyncDirty();
			});
		}
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition >= 1) {
			// At 24000 counted ticks the transition ends. The counter, vampireintransition and
			// vampirebloodinsystem all return to 0 before the stakes procedure runs with the same
			// world, position and entity. An effect with 60 ticks and amplifier 10 follows.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).transisitioncounter >= 24000.0) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.transisitioncounter = 0;
					capability.vampireintransition = 0;
					capability.vampirebloodinsystem = 0;
					capability.markSyncDirty();
				});
				StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 10, false, false));
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// Adds 1 to the counter on each transition tick while it is below 24000.
					capability.transisitioncounter = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).transisitioncounter
							+ 1;
					capability.markSyncDirty();
				});
			}
			// The feed counter rises by 1 on each transition tick. On reaching 60 it resets to 0
			// and fires the message and three 50-tick effects, so this fires once every 61
			// transition ticks.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampireyouneedtofeedmessage >= 60) {
				// A ServerPlayer in spectator mode is switched to SURVIVAL first.
				// getEntityGameType may return null, which never equals SPECTATOR.
				if (getEntityGameType(entity) == GameType.SPECTATOR && entity instanceof ServerPlayer _player) {
					_player.m_143403_(GameType.SURVIVAL);
				}
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireyouneedtofeedmessage = 0;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("\u00A74You need to feed..."), false);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 50, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 50, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 50, 1, false, false));
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.vampireyouneedtofeedmessage = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).vampireyouneedtofeedmessage
							+ 1;
					capability.markSyncDirty();
				});
			}
			// With the totem effect, magiclock is set to 2 or 3; without it, to 0 or 1. witch == 3
			// picks the lower value of each pair. The value is rewritten on every transition tick.
			if (entity instanceof LivingEntity _entity && _entity.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclock = capability.witch == 3 ? 2 : 3;
					capability.markSyncDirty();
				});
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclock = capability.witch == 3 ? 0 : 1;
					capability.markSyncDirty();
				});
			}
		}
		// The block needs vampire ≥ 1 or psychic ≥ 2, and m_38702_ of m_36324_() must read 0.
		// Non-Player entities read as 0, so they pass that second test.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1
				|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 2)
				&& (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) == 0) {
			// Vampire values of 3 or below get the effects, which also covers psychics with
			// vampire 0. Higher values instead call m_38705_(2), but only for a Player whose
			// weaknedoriginal is false.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampire <= 3) {
				// When desx, desy and desz are all 0, no position has been stored yet, so the
				// current one is saved. Both branches then apply the same four 60-tick effects,
				// with f_19613_ applied twice.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).desx == 0
						&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).desy == 0
						&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).desz == 0) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.desx = entity.m_20185_();
						capability.desy = entity.m_20186_();
						capability.desz = entity.m_20189_();
						capability.markSyncDirty();
					});
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
				} else {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
				}
			} else if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).weaknedoriginal
					&& entity instanceof Player _player) {
				// Passes 2 on each qualifying tick for as long as the conditions above hold.
				_player.m_36324_().m_38705_(2);
			}
		}
	}

	// Server players report their own game mode; on the client it is read from the tab list entry
	private static GameType getEntityGameType(Entity entity) {
		// Returns null for non-player entities and for client players that have no tab list entry,
		// so callers compare the result with == and never dereference it.
		if (entity instanceof ServerPlayer serverPlayer) {
			return serverPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player player && player.m_9236_().m_5776_()) {
			// The tab list entry is looked up by the profile id from m_36316_().
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		return null;
	}
}
