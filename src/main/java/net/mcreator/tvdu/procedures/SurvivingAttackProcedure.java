/*
 * Decides at the highest event priority whether a dying entity really dies. Several subsystems may
 * claim the death first, and the first one that reports it handled ends processing. For
 * server-side players the remaining logic runs in a set order: Otherside and exhaustion checks,
 * then a chance to be crowned Ruler of Hell while burning, then a pooled set of survival
 * protections. Survival cancels the event and may knock the player out, rip out their heart or
 * spend an extra life. State is shared through the player's capability variables and the world map
 * variable `currentruler`.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.mob.OriginalWeaknesses;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideRules;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.GroupEvents;
import net.mcreator.tvdu.vampire.RipRules;
import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SurvivingAttackProcedure {
	/**
	 * Runs before lower-priority listeners and ignores events that are already cancelled. Each
	 * guard below returns early when its system has handled or forced the death, so reordering
	 * them changes which system wins.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = false)
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null && !event.isCanceled()) {
			if (HellSystem.protectedDeath(event)) {
				return;
			}

			// A flag in the entity's persistent data lets the death go through with no survival
			// checks at all.
			if (event.getEntity().getPersistentData().m_128471_("tvdu_hell_forced")) {
				return;
			}

			if (GroupEvents.linkedFatalDeath(event.getEntity())) {
				return;
			}

			if (PsychicRealms.preventDeath(event)) {
				return;
			}

			if (SacrificeSystem.death(event)) {
				return;
			}

			if (SirelineSystem.forced(event.getEntity())) {
				return;
			}

			if (HarvestRitual.death(event)) {
				return;
			}

			// `m_7639_` on the damage source supplies the attacker, which may be null; `execute`
			// checks for that before using it.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	private static void execute(LivingDeathEvent event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Survival logic runs only on the server; the client copy of the event is ignored.
		if (world.m_5776_()) {
			return;
		}

		// Non-player entities are never saved by this handler.
		if (!(entity instanceof Player)) {
			return;
		}

		Player player = (Player) entity;

		if (OthersideSystem.forcedDeath(player)) {
			return;
		}

		if (ExpressionSystem.exhaustionDeath(player)) {
			return;
		}

		// Players already marked dead by the Otherside system are not allowed to die again: the
		// event is cancelled and their state is reset in place.
		if (OthersideSystem.isDead(player)) {
			event.setCanceled(true);
			player.m_21153_(player.m_21233_());
			player.m_20095_();
			player.f_19789_ = 0;
			return;
		}

		LivingEntity living = (LivingEntity) player;

		// If the capability is absent, a default instance is read, so every flag below takes its
		// default value; the later `ifPresent` writes are then skipped.
		TvduModVariables.PlayerVariables playerVars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElseGet(TvduModVariables.PlayerVariables::new);

		// Fire counts if the source carries the fire damage tag or the entity is burning or in
		// lava at death (`m_6060_`, `m_20077_`).
		boolean directFireDamage = event.getSource().m_269533_(DamageTypeTags.f_268745_);
		boolean burningAtDeath = directFireDamage || entity.m_6060_() || entity.m_20077_();

		// `&&` binds tighter than `||`, so `psychic == 1` alone qualifies, and so do level 5 plus
		// 15000 energy together; `getRulerBlockedReason` then requires all of them.
		boolean possibleRulerCandidate =
				playerVars.psychic == 1.0
						|| playerVars.psychiclevel >= 5.0
						&& playerVars.energycurrent >= 15000.0;

		if (possibleRulerCandidate) {
			String blockedReason = getRulerBlockedReason(world, playerVars);

			// The ruler roll needs both fire and no blocking reason. A failed roll falls through
			// to the normal protections below.
			if (burningAtDeath && blockedReason == null) {
				boolean becameRuler = tryBecomeRulerOfHell(
						event,
						world,
						x,
						y,
						z,
						entity,
						living,
						player,
						playerVars
				);

				if (becameRuler) {
					return;
				}
			}
		}

		boolean savedByPsychic = playerVars.psychic >= 2.0;
		boolean savedByPrisonWorld = playerVars.pwprisoner;
		boolean savedBydarkmagicimmortality = playerVars.darkmagicimmortality;
		boolean savedByPhoenix = playerVars.phoenix;
		boolean savedByRuler = false;
		boolean savedByHellContract = false;

		boolean savedByCoven =
				GroupEvents.sharesImmortality(player);

		// Vampire protection fails on fatal oak, fatal venom or a fatal sireline attack. Ripping,
		// compulsion destruction and heart stopping defeat it only when `RipRules` lets this
		// vampire value be bypassed. `OthersideRules` gives the final verdict using the
		// direct-fire flag.
		boolean savedByVampire =
				!OriginalWeaknesses.fatalOak(entity, event.getSource())
						&& !entity.getPersistentData().m_128471_("tvdu_venom_fatal")
						&& !SirelineSystem.fatalVampireAttack(entity)
						&& (!VampireRipping.inProgress(entity)
						&& !CompulsionSystem.destroying(entity)
						&& !AncientMagic.heartStopping(entity)
						|| !RipRules.bypassVampireProtection(playerVars.vampire))
						&& OthersideRules.vampireProtection(
								playerVars.vampire,
								directFireDamage
		);

		// Linked deaths can never spend an extra life. The other protections are passed in so
		// `OthersideRules` can decide whether a life is needed.
		boolean savedByExtraLife =
				!GroupEvents.linkedDeath(entity)
						&& OthersideRules.spendExtraLife(
								playerVars.extralives,
								savedByPsychic
										|| savedByPrisonWorld
										|| savedByPhoenix
										|| savedByRuler
										|| savedBydarkmagicimmortality
										|| savedByVampire
										|| savedByHellContract
										|| savedByCoven
		);

		boolean canSurvive =
				savedByPsychic
						|| savedByCoven
						|| savedByPrisonWorld
						|| savedByPhoenix
						|| savedBydarkmagicimmortality
						|| savedByRuler
						|| savedByHellContract
						|| savedByVampire
						|| savedByExtraLife;

		// Any single protection is enough; the survivor is set back to 2, their motion is zeroed
		// and fall distance is cleared.
		if (canSurvive) {
			event.setCanceled(true);

			living.m_21153_(2);

			entity.m_20334_(0, 0, 0);
			entity.f_19864_ = true;
			entity.f_19789_ = 0;

			// A heart rip needs a living attacker and no ongoing rip, destruction or heart stop.
			// The attacker's `heartrip` flag is consumed after one use.
			if (sourceentity != null
					&& !VampireRipping.inProgress(entity)
					&& !CompulsionSystem.destroying(entity)
					&& !AncientMagic.heartStopping(entity)) {
				TvduModVariables.PlayerVariables sourceVars =
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new);

				if (sourceVars.heartrip) {
					DropHumanoidHeartProcedure.execute(world, x, y, z, entity);

					sourceentity
							.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.ifPresent(capability -> {
								capability.heartrip = false;
								capability.markSyncDirty();
							});

					// Vampire values 1 to 3 end here through the stake purge, skipping the
					// knockout, particles and the extra-life charge below.
					if (playerVars.vampire >= 1.0 && playerVars.vampire <= 3.0) {
						StakesPurgingVampireswithoutstakeownerProcedure.execute(
								world,
								x,
								y,
								z,
								entity
						);
						return;
					}
				}
			}

			// A knockout is forced by ripping, destruction or heart stopping, and otherwise
			// happens on a 30% roll.
			boolean knockedOut =
					VampireRipping.inProgress(entity)
							|| CompulsionSystem.destroying(entity)
							|| AncientMagic.heartStopping(entity)
							|| Math.random() < 0.3;

			if (knockedOut) {
				sendPlayerMessage(player, "You were knocked out!");

				entity
						.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.ifPresent(capability -> {
							capability.knockedout = true;
							capability.knockedouttimer = 0;
							capability.markSyncDirty();
						});
			}
			else {
				sendPlayerMessage(player, "You shrugged off death!");
			}

			// The particle type follows the knockout result: 10 particles centred on the death
			// position.
			if (!VampireRipping.inProgress(entity)
					&& !CompulsionSystem.destroying(entity)
					&& !AncientMagic.heartStopping(entity)
					&& world instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(
						knockedOut
								? ParticleTypes.f_123762_
								: ParticleTypes.f_123810_,
						x,
						y,
						z,
						10,
						0.5,
						1.9,
						0.5,
						0.05
				);
			}

			if (savedByExtraLife) {
				sendPlayerMessage(
						player,
						"Not yet, your death protection has saved you this time..."
				);

				entity
						.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.ifPresent(capability -> {
							// Clamped at zero, so 0 lives stays 0 instead of going negative.
							capability.extralives =
									Math.max(
											0,
											capability.extralives - 1
									);

							capability.markSyncDirty();
						});
			}
		}
	}

	/**
	 * Returns null when the claim is allowed, otherwise the first failing rule as a message.
	 * Checks run in a fixed order, so a player failing several rules sees only the earliest.
	 */
	private static String getRulerBlockedReason(
			LevelAccessor world,
			TvduModVariables.PlayerVariables playerVars
	) {
		if (playerVars.psychic != 1.0) {
			return "Ruler of Hell roll blocked: your psychic variable must be 1. Current value: "
					+ formatNumber(playerVars.psychic)
					+ ".";
		}

		if (playerVars.psychiclevel < 5.0) {
			return "Ruler of Hell roll blocked: Psychic Level 5 is required. Current level: "
					+ formatNumber(playerVars.psychiclevel)
					+ ".";
		}

		if (playerVars.energycurrent < 15000.0) {
			return "Ruler of Hell roll blocked: 15,000 Psychic Power is required. Current power: "
					+ formatNumber(playerVars.energycurrent)
					+ ".";
		}

		if (playerVars.dead) {
			return "Ruler of Hell roll blocked: your dead variable is already true.";
		}

		if (playerVars.pwprisoner) {
			return "Ruler of Hell roll blocked: prison-world prisoners cannot claim Hell.";
		}

		if (playerVars.rulerofhell) {
			return "Ruler of Hell roll blocked: you are already marked as the Ruler of Hell.";
		}

		TvduModVariables.MapVariables mapVariables =
				TvduModVariables.MapVariables.get(world);

		String currentRuler = mapVariables.currentruler;

		// `"null"`, `"none"` and blank strings count as no ruler, in any letter case.
		if (currentRuler != null
				&& !currentRuler.isBlank()
				&& !currentRuler.equalsIgnoreCase("null")
				&& !currentRuler.equalsIgnoreCase("none")) {
			return "Ruler of Hell roll blocked: Hell already has a ruler. Stored UUID: "
					+ currentRuler;
		}

		// Normalise placeholder values ("null", "none", blanks) to an empty ruler
		if (currentRuler == null || !currentRuler.isEmpty()) {
			mapVariables.currentruler = "";
			mapVariables.markSyncDirty();
		}

		return null;
	}

	/**
	 * Returns true only when the player was crowned. The event is cancelled only on success, so a
	 * false result leaves the caller free to try the other protections.
	 */
	private static boolean tryBecomeRulerOfHell(
			LivingDeathEvent event,
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity,
			LivingEntity living,
			Player player,
			TvduModVariables.PlayerVariables playerVars
	) {
		if (!(entity instanceof ServerPlayer serverPlayer)) {
			return false;
		}

		ResourceKey<Level> hellDimension =
				ResourceKey.m_135785_(
						Registries.f_256858_,
						new ResourceLocation("tvdu:hell")
				);

		ServerLevel hellLevel =
				serverPlayer.f_8924_.m_129880_(hellDimension);

		// A missing `tvdu:hell` level aborts the claim before any roll is made.
		if (hellLevel == null) {
			sendPlayerMessage(
					player,
					"Your claim could not be completed because the Hell dimension was not found. Your other death protections will still be checked."
			);

			return false;
		}

		double rulerChance =
				getRulerChance(playerVars.energycurrent);

		double rulerRoll =
				Math.random();

		// Succeeds when the roll is below the chance. For example, 22000 energy gives 0.40, so a
		// roll of 0.35 crowns the player and 0.40 does not.
		if (rulerRoll >= rulerChance) {
			return false;
		}

		event.setCanceled(true);

		// Restores half of `m_21233_` with a floor of 2. For example, 20 gives 10, and anything
		// under 4 gives 2.
		living.m_21153_(
				Math.max(
						2.0F,
						living.m_21233_() * 0.5F
				)
		);

		entity.m_20095_();
		entity.m_20334_(0, 0, 0);
		entity.f_19864_ = true;
		entity.f_19789_ = 0;

		entity
				.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.ifPresent(capability -> {
					capability.rulerofhell = true;
					capability.dead = false;
					capability.knockedout = false;
					capability.markSyncDirty();
				});

		TvduModVariables.MapVariables mapVariables =
				TvduModVariables.MapVariables.get(world);

		// Stores the entity's `m_20149_` string, the same value that `getRulerBlockedReason` later
		// reports as the stored UUID.
		mapVariables.currentruler =
				entity.m_20149_();

		mapVariables.markSyncDirty();

		if (world instanceof ServerLevel currentLevel) {
			currentLevel.m_8767_(
					ParticleTypes.f_123745_,
					x,
					y + 1.0,
					z,
					50,
					0.7,
					1.1,
					0.7,
					0.09
			);

			currentLevel.m_8767_(
					ParticleTypes.f_123755_,
					x,
					y + 1.0,
					z,
					25,
					0.6,
					1.0,
					0.6,
					0.04
			);
		}

		// Players already in Hell are not moved. Others keep their coordinates and rotation in the
		// new dimension, so the second particle burst uses their post-teleport position.
		if (!serverPlayer.m_9236_()
				.m_46472_()
				.equals(hellDimension)) {
			serverPlayer.m_8999_(
					hellLevel,
					serverPlayer.m_20185_(),
					serverPlayer.m_20186_(),
					serverPlayer.m_20189_(),
					serverPlayer.m_146908_(),
					serverPlayer.m_146909_()
			);
		}

		hellLevel.m_8767_(
				ParticleTypes.f_123745_,
				serverPlayer.m_20185_(),
				serverPlayer.m_20186_() + 1.0,
				serverPlayer.m_20189_(),
				70,
				0.8,
				1.3,
				0.8,
				0.11
		);

		hellLevel.m_8767_(
				ParticleTypes.f_123746_,
				serverPlayer.m_20185_(),
				serverPlayer.m_20186_() + 1.0,
				serverPlayer.m_20189_(),
				35,
				0.7,
				1.1,
				0.7,
				0.08
		);

		sendPlayerMessage(
				player,
				"The flames have crowned you as the Ruler of Hell!"
		);

		return true;
	}

	/**
	 * Stepped odds rise by 0.10 per 5000 energy starting at 20000: under 20000 gives 0.30, and
	 * 35000 or more gives the cap of 0.70.
	 */
	private static double getRulerChance(double energycurrent) {
		if (energycurrent < 20000.0) {
			return 0.30;
		}

		if (energycurrent < 25000.0) {
			return 0.40;
		}

		if (energycurrent < 30000.0) {
			return 0.50;
		}

		if (energycurrent < 35000.0) {
			return 0.60;
		}

		return 0.70;
	}

	private static void sendPlayerMessage(
			Player player,
			String text
	) {
		Component message =
				Localization.component(text);

		// Server players receive the text through two calls, the second with the flag true. Any
		// other player gets a single call with false.
		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.m_213846_(message);
			serverPlayer.m_5661_(message, true);
		}
		else {
			player.m_5661_(message, false);
		}
	}

	private static String formatNumber(double number) {
		// Whole values print without a decimal part, so 5.0 becomes "5" while 5.5 stays "5.5". NaN
		// fails the comparison and prints as "NaN".
		if (number == Math.rint(number)) {
			return Long.toString((long) number);
		}

		return Double.toString(number);
	}
}
