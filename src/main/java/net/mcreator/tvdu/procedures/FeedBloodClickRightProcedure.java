/*
 * Handles a player's main-hand right-click on an entity while the clicker's vampireforcefeeding
 * flag is set: the clicker (sourceentity) feeds blood to the target (entity). Food moves between
 * them, the target gets effects, and the clicker's vampire and werewolf levels decide whether the
 * target is turned, gains vampirebloodinsystem, loses wolf venom or receives a pending cure. All
 * state lives in the PLAYER_VARIABLES capability. Reads on an entity without it see a fresh
 * default PlayerVariables, and writes made through ifPresent are skipped.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FeedBloodClickRightProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Forge fires this event once per hand, so only the main-hand call goes on to feed.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getTarget(), event.getEntity());
	}

	/**
	 * Entry for callers that have no event; it passes a null event, which the private overload
	 * never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (world.m_5776_())
			return;
		// Every step below needs the clicker's vampireforcefeeding flag; with it false, the click
		// does nothing and leaves the flag untouched.
		if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireforcefeeding) {
			// A non-Player clicker reads as 0 food and skips this step. Food moves only when the
			// target has vampire >= 1: a clicker at 5 and a target at 10 end at 3 and 11.
			if ((sourceentity instanceof Player _plrCldRem ? _plrCldRem.m_36324_().m_38702_() : 0) >= 1) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
					if (entity instanceof Player _plrFoodSet30)
						_plrFoodSet30.m_36324_().m_38705_((entity instanceof Player _plrCldRem ? _plrCldRem.m_36324_().m_38702_() : 0) + 1);
					if (sourceentity instanceof Player _plrFoodSet31)
						_plrFoodSet31.m_36324_().m_38705_((sourceentity instanceof Player _plrCldRem ? _plrCldRem.m_36324_().m_38702_() : 0) - 2);
				}
				// Any living target gets f_19605_ for 100 ticks at amplifier 1 once the clicker
				// has food >= 1, whether or not the target is a vampire.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1, false, false));
			}
			// Turning and blood transfer need the clicker to have vampire >= 1, and they run even
			// when the food step was skipped.
			if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
				// A target in transition is completed instead of being given blood: state 3
				// becomes a hybrid, state 1 a vampire, and any other non-zero state does nothing
				// here.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition >= 1) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 3) {
						// Werewolf 3 passes this check, while 5 or 1 fails it.
						if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 4
								&& (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
								&& (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf != 5) {
							// The clicker's TOTEM_OF_UNMAGIC_EFFECT blocks this conversion. The
							// same check guards the vampire birth, the healing effect and the
							// venom cure, but not the blood transfer or the cure.
							if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
								{
									Entity _sourceentity = entity;
									AHybridIsBornProcedure.execute(_sourceentity);
								}
							}
						}
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 1) {
						if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
							{
								Entity _sourceentity = entity;
								AVampireIsBornProcedure.execute(world, x, y, z, _sourceentity);
							}
						}
					}
				} else {
					// A target that is not in transition gets f_19601_ for 20 ticks at amplifier 1
					// and, if it is a player, a message.
					if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, false, false));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel better..."), false);
					}
					// Blood is stored only in a plain target, so a target already at 3 is never
					// lowered to 1.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 0
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirebloodinsystem < 2) {
						// With vampire >= 4, werewolf 2, 3 or 4 writes 3.0, and werewolf <= 1 or 5
						// writes 1.0. Other werewolf values, such as 6, write nothing. A clicker
						// with vampire from 1 to 3 writes 1.0.
						if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 4) {
							if (!((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf <= 1
									|| (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 5)) {
								if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 2
										|| (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 3
										|| (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 4) {
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										// receiveFromPlayer runs inside ifPresent, so it is
										// skipped for a target without the capability, and it runs
										// before the blood level is set.
										SirelineSystem.receiveFromPlayer(entity, sourceentity);
										capability.vampirebloodinsystem = 3.0;
										capability.markSyncDirty();
									});
								}
							} else {
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									SirelineSystem.receiveFromPlayer(entity, sourceentity);
									capability.vampirebloodinsystem = 1.0;
									capability.markSyncDirty();
								});
							}
						} else if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire <= 3) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								SirelineSystem.receiveFromPlayer(entity, sourceentity);
								capability.vampirebloodinsystem = 1.0;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
			// The condition reads the target's vemoninbody, and the target's vemoninbody is what
			// gets cleared.
			if (!(sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())))
				if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 4
						&& ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 2
								|| (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 3
								|| (sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 4)
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vemoninbody == 1) {
					// This venom cure does not depend on the food, transition or blood branches
					// above; it needs only a totem-free clicker with vampire >= 4 and werewolf 2
					// to 4.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vemoninbody = 0;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("The wolf venom has stopped it's destruction..."), (false));
				}
			// A pending activecure on the clicker is spent on the target, with no totem or vampire
			// check, and the clicker's flag is then cleared.
			if ((sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).activecure) {
				{
					Entity _entity = entity;
					ImmortalityCurePlayerFinishesUsingItemProcedure.execute(world, x, y, z, _entity);
				}
				sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.activecure = false;
					capability.markSyncDirty();
				});
			}
			// Clearing the flag here, whatever branch ran, makes each arming good for a single
			// feeding.
			sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.vampireforcefeeding = false;
				capability.markSyncDirty();
			});
			// The clicker gets this message even when no branch above changed anything.
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Blood fed..."), (false));
		}
	}
}
