/*
 * Runs once per player tick to move a player's mod state forward. It clears stale flags, records
 * which ritual block the player stands on, grants age-milestone advancements, advances the yearly
 * ageing timer with its witch and psychic rolls, and drives the sorrowing countdown. onPlayerTick
 * forwards only the END phase to execute, which goes through these sections in a fixed order and
 * returns at once when the world's m_5776_() is true. State lives in the PLAYER_VARIABLES
 * capability, read through orElse with a fresh default and written through ifPresent plus
 * markSyncDirty, and in three booleans in the entity's persistent data. Immortality.refresh is
 * called before every Immortality.isImmortal check in the same call.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.siren.SirenFeeding;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GeneralPlayerTickUpdateProcedure {
	/**
	 * Entry point from Forge. PlayerTickEvent is posted for each player on every tick, in a START
	 * and an END phase. Only END reaches execute, so the per-call counters further down (agetimer
	 * and sorrowingtimer) advance by exactly one per tick when they are driven from here.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Filtering on END means execute runs once per tick rather than twice. Without this filter
		// every timer threshold below would be reached in half the number of ticks.
		if (event.phase == TickEvent.Phase.END) {
			// The player's m_9236_() is passed as world and m_20185_, m_20186_ and m_20189_ as x,
			// y and z. The player is also the entity argument, so every capability read and write,
			// every block lookup and every advancement below targets the ticking player.
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Works through its sections in this order: the looking-glass and reroll flags, the three
	 * standing-block flags, the age milestones, yearly ageing, and the sorrowing countdown.
	 * Milestones are checked before this call's ageing step. Any change the ageing procedures make
	 * to age or immortalage is therefore only matched against milestones on a later call. The
	 * sorrowing section runs last and does not depend on whether ageing ran.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any capability or persistent-data access is
		// attempted.
		if (entity == null)
			return;
		// When world.m_5776_() is true, nothing below runs on that call: no capability field,
		// persistent-data flag, advancement or effect is changed by it.
		if (world.m_5776_())
			return;
		// Called on every tick before any milestone or ageing logic. Each Immortality.isImmortal
		// query later in this method therefore comes after this refresh within the same call.
		Immortality.refresh(entity);
		// Every read in this method uses orElse with a newly built PlayerVariables. If the entity
		// lacks the capability, a read sees that default object's field values, while every write
		// goes through ifPresent and does nothing. Here the lookingglass flag is dropped as soon
		// as the LOOKING_GLASS item is no longer found in the player's inventory lists. A
		// non-player never matches, so the flag is cleared for it as well.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lookingglass
				&& !hasEntityInInventory(entity, new ItemStack((ItemLike) TvduModItems.LOOKING_GLASS.get()))) {
			{
				// _setval is its own local because a lambda passed to ifPresent may only capture
				// effectively final variables. Every capability write in this method uses the same
				// shape: compute the value first, then store it and call markSyncDirty inside
				// ifPresent.
				boolean _setval = false;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.lookingglass = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// triggerreroll works as a one-shot request. It is cleared first and
		// NatureIsCreatingAPlayerProcedure is then called. One raising of the flag therefore leads
		// to one call of that procedure here, unless something sets the flag again.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).triggerreroll) {
			{
				boolean _setval = false;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.triggerreroll = _setval;
					capability.markSyncDirty();
				});
			}
			// Runs after the clear above, so the procedure sees triggerreroll already false in the
			// capability.
			NatureIsCreatingAPlayerProcedure.execute(entity);
		}
		// Looks up the block at the position BlockPos.m_274561_ builds from x, y and z, and
		// compares it with the mod's SALT_CIRCLE block. The persistent-data boolean saltcircle is
		// written true or false on every call. It therefore only describes where the entity stood
		// on the latest tick and falls back to false as soon as the entity steps off.
		if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.SALT_CIRCLE.get()) {
			entity.getPersistentData().m_128379_("saltcircle", true);
		} else {
			entity.getPersistentData().m_128379_("saltcircle", false);
		}
		// Same per-call overwrite for bloodcircle. The block state is looked up again rather than
		// reused, so each of the three flags is decided by its own lookup and its own comparison.
		if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.BLOOD_CIRCLE.get()) {
			entity.getPersistentData().m_128379_("bloodcircle", true);
		} else {
			entity.getPersistentData().m_128379_("bloodcircle", false);
		}
		// Same rule for the pentagram flag, which is written false whenever the block at the
		// entity's position is anything else.
		if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.PENTAGRAM.get()) {
			entity.getPersistentData().m_128379_("pentagram", true);
		} else {
			entity.getPersistentData().m_128379_("pentagram", false);
		}
		// Age milestones: each one is granted only after the previous advancement is done, and levels up vampires
		if ((entity instanceof ServerPlayer _plr12
				&& _plr12.m_9236_() instanceof ServerLevel _level12 ? _plr12.m_8960_().m_135996_(_level12.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:fifty_years"))).m_8193_() : false)) {
			// The milestones form a chain read from the outside in. Each level tests whether the
			// previous advancement is done; if it is not, that level's else-if grants it once age
			// or immortalage equals its number. Example: with fifty_years and one_hundred_years
			// done but one_hundred_fifty_years not, control reaches the else-if testing 150. A
			// player aged 150 is granted it and, if a vampire, levelled up; at 120 nothing
			// happens.
			if ((entity instanceof ServerPlayer _plr14
					&& _plr14.m_9236_() instanceof ServerLevel _level14 ? _plr14.m_8960_().m_135996_(_level14.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:one_hundred_years"))).m_8193_() : false)) {
				// Milestone numbers are compared with == against the capability's double fields. A
				// milestone is granted only on a call where age or immortalage holds exactly that
				// whole value. If a value went from 149 straight to 151, it would never match 150.
				if ((entity instanceof ServerPlayer _plr16
						&& _plr16.m_9236_() instanceof ServerLevel _level16 ? _plr16.m_8960_().m_135996_(_level16.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:one_hundred_fifty_years"))).m_8193_()
						: false)) {
					// Either counter can satisfy a milestone, because each test is age == N ||
					// immortalage == N. Example: an entity with age 40 and immortalage 500 still
					// earns five_hundred_years once the three earlier advancements are done.
					if ((entity instanceof ServerPlayer _plr18
							&& _plr18.m_9236_() instanceof ServerLevel _level18 ? _plr18.m_8960_().m_135996_(_level18.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:five_hundred_years"))).m_8193_() : false)) {
						// The thousand-year step has no deeper level. Instead of an else-if on a
						// further advancement, its own not-done test is folded into the condition.
						// Once one_thousand_years is done, the whole milestone chain does nothing
						// on every later call.
						if ((!((entity instanceof ServerPlayer _plr20
								&& _plr20.m_9236_() instanceof ServerLevel _level20
										? _plr20.m_8960_()
												.m_135996_(_level20.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:one_thousand_years"))).m_8193_()
										: false)))
								&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 1000
										|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortalage == 1000)) {
							// Vampire level-up rule shared by every milestone after the first
							// test: it needs vampire >= 1 and vampirelevel <= 4. The level climbs
							// by exactly one per granted milestone and stops at 5. A vampire
							// already at 5 still gets the advancement but no extra level.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
								{
									// The new level is read from the current capability value
									// before the write. If the capability is missing, this is the
									// default object's level plus one, which ifPresent then
									// discards.
									double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel
											+ 1);
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.vampirelevel = _setval;
										capability.markSyncDirty();
									});
								}
							}
							// Grants an advancement by awarding each criterion it still has
							// outstanding. Once that completes it, the next call's nested test
							// moves on to the following milestone, and this is what stops the
							// branch from repeating every tick. The m_8193_ test skips the loop
							// when the advancement is already complete.
							if (entity instanceof ServerPlayer _player) {
								// The advancement is looked up by its tvdu id through the server's
								// list, reached from _player.f_8924_. This id has to match the one
								// used in the matching test above, or the chain can never move
								// past this step.
								Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:one_thousand_years"));
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									// Every criterion returned by m_8219_ for this progress is
									// awarded in the same call. An advancement with two unfinished
									// criteria gets both at once.
									for (String criteria : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 500
							|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortalage == 500) {
						// Five-hundred-year step, reached only when one_hundred_fifty_years is
						// done and five_hundred_years is not. As in the 1000, 150 and 100 steps,
						// the vampire level-up comes before the award in the same call.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
							{
								double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel
										+ 1);
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.vampirelevel = _setval;
									capability.markSyncDirty();
								});
							}
						}
						// Awarding five_hundred_years moves the next call on to the thousand-year
						// condition above.
						if (entity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:five_hundred_years"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 150
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortalage == 150) {
					// One-hundred-fifty-year step, reached when one_hundred_years is done and
					// one_hundred_fifty_years is not. It follows the same level-then-award order.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
						{
							double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel
									+ 1);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vampirelevel = _setval;
								capability.markSyncDirty();
							});
						}
					}
					// After this award the 150 test is no longer reached, and the chain waits for
					// age or immortalage to equal 500.
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:one_hundred_fifty_years"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 100
					|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortalage == 100) {
				// One-hundred-year step, reached once fifty_years is done and one_hundred_years is
				// not.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
					{
						double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel + 1);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.vampirelevel = _setval;
							capability.markSyncDirty();
						});
					}
				}
				// Awarding one_hundred_years moves later calls one level deeper, to the test on
				// one_hundred_fifty_years.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:one_hundred_years"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 50
				|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortalage == 50) {
			// The first milestone sits in the outermost else-if, so it is tested whenever
			// fifty_years is not done. Unlike the later steps it awards before levelling, though
			// both happen in the same call. For an entity that is not a ServerPlayer in a
			// ServerLevel, every advancement test above evaluates to false. This is then the only
			// step it can reach, and the award block is skipped for it.
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:fifty_years"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
			// The vampire level rises here under the same vampire >= 1 and vampirelevel <= 4 rule
			// as at the later milestones, so the first milestone also yields at most one level.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel <= 4) {
				{
					double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel + 1);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vampirelevel = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
		// Ageing: the timer threshold for a new year depends on slowed, rapid or normal ageing
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).dead) {
			// Full ageing, for mortals and immortals, runs only while the world-wide deathofoldage
			// value from MapVariables is true and the entity is neither a HellSystem prisoner nor
			// age-paused by SirenFeeding. If any of these fails, the else-if further down still
			// lets an immortal age, while a mortal's agetimer stays where it is. The whole section
			// is skipped while the dead flag is set.
			if (TvduModVariables.MapVariables.get(world).deathofoldage && !(HellSystem.prisoner(entity)) && !(SirenFeeding.agePaused(entity))) {
				// slowedaging is tested before rapidaging. An entity with both flags set uses the
				// slowed threshold of 144000, and rapidaging has no effect on it.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).slowedaging) {
					// agetimer thresholds for a new year are 144000 when slowed, 36000 when rapid
					// and 72000 otherwise. At one increment per call from onPlayerTick, a slowed
					// year takes twice as many ticks as a normal year and a rapid year takes half
					// as many.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer >= 144000) {
						// The timer is only incremented in the else branch, never in this one.
						// Whether it starts again from a lower value after a year depends on the
						// ageing procedure called here. Immortals take ImmortalAgeingProcedure and
						// skip every witch and psychic step that follows.
						if (Immortality.isImmortal(entity)) {
							ImmortalAgeingProcedure.execute(entity);
						} else {
							// Mortal path. RegularAgeingProcedure runs first, and every check
							// after it reads age as that procedure left it. The witch ladder and
							// the awakenings below therefore apply to the age reached in this
							// call.
							RegularAgeingProcedure.execute(entity);
							// Witch levels can rise only in the years 25, 30, 45, 50 and 65. The
							// else-if chain picks at most one of these per call, and the ladder
							// under it raises witchlevel by at most one step.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 25) {
								// Applies only to witches (witch >= 1) below level 5. The
								// witchlevel <= 4 guard together with the single +1 step caps the
								// level at 5.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									// The chance of gaining a level falls as the current level
									// rises: 0.5 at level 0, 0.4 at 1, 0.3 at 2, 0.2 at 3 and 0.1
									// at 4, that is 0.5 minus 0.1 per level. The branches are
									// else-ifs on the value read before the write, so a witch at
									// level 0 can reach at most level 1 in this call.
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										// Math.random() returns a value in [0, 1). A roll of 0.37
										// is below 0.5 and lifts level 0 to 1. A roll of 0.62
										// leaves it at 0 until the next milestone year.
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										// Level 1 advances to 2 on a roll below 0.4.
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										// Level 2 advances to 3 on a roll below 0.3.
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										// Level 3 advances to 4 on a roll below 0.2.
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										// Level 4 advances to 5 on a roll below 0.1. After that
										// the witchlevel <= 4 guard stops any further rolls in
										// later years.
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 30) {
								// Age 30 repeats the ladder and chances of age 25. A witch whose
								// roll failed at 25 gets another try here at the same level's
								// odds.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 45) {
								// Age 45, same ladder. Across the five milestone years a level-0
								// witch gets five rolls, so she reaches level 5 only if every roll
								// succeeds. That chance is 0.5 × 0.4 × 0.3 × 0.2 × 0.1 = 0.0012.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 50) {
								// Age 50, same ladder. This is separate from the fifty_years
								// advancement chain, which runs earlier in the method and levels
								// vampires, not witches.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 65) {
								// Age 65 is the last year with a witch-level roll. Beyond it
								// witchlevel no longer changes in this method.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							}
							// Awakening as a witch. Only an entity with vampire and werewolf both
							// 0 and witch exactly -1 is eligible. Under 27, each new year gives a
							// 0.2 chance. At exactly 27 it is certain, so an eligible entity that
							// reaches 27 without a successful roll becomes a witch then.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == -1) {
								// Example: an eligible entity ageing from 18 through 26 gets nine
								// rolls at 0.2. The chance that all nine fail is 0.8 to the ninth
								// power, about 0.134, and only in that case does the certain step
								// at 27 make the change.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age < 27) {
									if (Math.random() < 0.2) {
										// NatureGivesWitchesMagicProcedure is called before witch
										// is set to 1, so it runs while the capability still holds
										// -1.
										NatureGivesWitchesMagicProcedure.execute(entity);
										{
											double _setval = 1;
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witch = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 27) {
									// The certain case at age 27. Entities older than 27 that are
									// still -1 are never awakened by this block.
									NatureGivesWitchesMagicProcedure.execute(entity);
									{
										double _setval = 1;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.witch = _setval;
											capability.markSyncDirty();
										});
									}
								}
							}
							// Psychic awakening follows the same rules on the psychic field and is
							// independent of the witch block above. It does not look at witch, so
							// one year can make an entity both a witch and a psychic, each through
							// its own roll under 27. Example: at age 20 the chance of gaining both
							// in one year is 0.2 × 0.2 = 0.04.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic == -1) {
								// Under 27 each year is a fresh 0.2 roll. Ages above 27 fall
								// through both tests, so a psychic value of -1 then stays as it
								// is.
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age < 27) {
									if (Math.random() < 0.2) {
										{
											double _setval = 1;
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.psychic = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 27) {
									{
										// At 27 psychic is set to 1 directly; unlike the witch
										// case, no procedure is called.
										double _setval = 1;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.psychic = _setval;
											capability.markSyncDirty();
										});
									}
								}
							}
						}
					} else {
						{
							// Below the threshold the timer advances by one per call and the
							// capability is marked for sync each time. Example: with slowed ageing
							// and agetimer at 143999, this call stores 144000 and the next call
							// takes the ageing branch.
							double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer + 1);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.agetimer = _setval;
								capability.markSyncDirty();
							});
						}
					}
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).rapidaging) {
					// Rapid ageing, reached only when slowedaging is false. Its threshold of 36000
					// is a quarter of the slowed one and half the normal one.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer >= 36000) {
						// As in the slowed branch, immortals age through ImmortalAgeingProcedure
						// and skip the witch ladder and the awakenings.
						if (Immortality.isImmortal(entity)) {
							ImmortalAgeingProcedure.execute(entity);
						} else {
							// From here to the end of this branch the steps match the slowed
							// branch: the witch ladder at 25, 30, 45, 50 and 65, then the witch
							// and psychic awakenings. Only the threshold that led here differs.
							RegularAgeingProcedure.execute(entity);
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 25) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 30) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 45) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 50) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 65) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
									if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
										if (Math.random() < 0.5) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 1) {
										if (Math.random() < 0.4) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 2) {
										if (Math.random() < 0.3) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 3) {
										if (Math.random() < 0.2) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
											.witchlevel == 4) {
										if (Math.random() < 0.1) {
											{
												double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.witchlevel + 1);
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.witchlevel = _setval;
													capability.markSyncDirty();
												});
											}
										}
									}
								}
							}
							// Same witch awakening rule as in the slowed branch: a 0.2 roll per
							// year before 27, certain at 27, and only while witch is -1 with
							// vampire and werewolf both 0.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == -1) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age < 27) {
									if (Math.random() < 0.2) {
										NatureGivesWitchesMagicProcedure.execute(entity);
										{
											double _setval = 1;
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witch = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 27) {
									NatureGivesWitchesMagicProcedure.execute(entity);
									{
										double _setval = 1;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.witch = _setval;
											capability.markSyncDirty();
										});
									}
								}
							}
							// Same psychic awakening rule, independent of the witch result of this
							// call.
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic == -1) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age < 27) {
									if (Math.random() < 0.2) {
										{
											double _setval = 1;
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.psychic = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 27) {
									{
										double _setval = 1;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.psychic = _setval;
											capability.markSyncDirty();
										});
									}
								}
							}
						}
					} else {
						{
							// Rapid-ageing increment. From 0, the ageing branch is first taken on
							// the 36001st call.
							double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer + 1);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.agetimer = _setval;
								capability.markSyncDirty();
							});
						}
					}
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer >= 72000) {
					// Normal ageing, reached when neither slowedaging nor rapidaging is set and
					// agetimer has reached 72000.
					if (Immortality.isImmortal(entity)) {
						ImmortalAgeingProcedure.execute(entity);
					} else {
						// Mortal path at the normal rate, with the same order of steps: ageing
						// procedure, witch ladder on the new age, then the two awakenings.
						RegularAgeingProcedure.execute(entity);
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 25) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
									if (Math.random() < 0.5) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
									if (Math.random() < 0.4) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
									if (Math.random() < 0.3) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
									if (Math.random() < 0.2) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
									if (Math.random() < 0.1) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								}
							}
						} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 30) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
									if (Math.random() < 0.5) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
									if (Math.random() < 0.4) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
									if (Math.random() < 0.3) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
									if (Math.random() < 0.2) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
									if (Math.random() < 0.1) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								}
							}
						} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 45) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
									if (Math.random() < 0.5) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
									if (Math.random() < 0.4) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
									if (Math.random() < 0.3) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
									if (Math.random() < 0.2) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
									if (Math.random() < 0.1) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								}
							}
						} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 50) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
									if (Math.random() < 0.5) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
									if (Math.random() < 0.4) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
									if (Math.random() < 0.3) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
									if (Math.random() < 0.2) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
									if (Math.random() < 0.1) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								}
							}
						} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 65) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel <= 4) {
								if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 0) {
									if (Math.random() < 0.5) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 1) {
									if (Math.random() < 0.4) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 2) {
									if (Math.random() < 0.3) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 3) {
									if (Math.random() < 0.2) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel == 4) {
									if (Math.random() < 0.1) {
										{
											double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
													.witchlevel + 1);
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.witchlevel = _setval;
												capability.markSyncDirty();
											});
										}
									}
								}
							}
						}
						// Normal-rate witch awakening, identical in rule to the slowed and rapid
						// branches.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == -1) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age < 27) {
								if (Math.random() < 0.2) {
									NatureGivesWitchesMagicProcedure.execute(entity);
									{
										double _setval = 1;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.witch = _setval;
											capability.markSyncDirty();
										});
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 27) {
								NatureGivesWitchesMagicProcedure.execute(entity);
								{
									double _setval = 1;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.witch = _setval;
										capability.markSyncDirty();
									});
								}
							}
						}
						// Normal-rate psychic awakening, identical in rule to the slowed and rapid
						// branches.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 0
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic == -1) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age < 27) {
								if (Math.random() < 0.2) {
									{
										double _setval = 1;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.psychic = _setval;
											capability.markSyncDirty();
										});
									}
								}
							} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age == 27) {
								{
									double _setval = 1;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.psychic = _setval;
										capability.markSyncDirty();
									});
								}
							}
						}
					}
				} else {
					{
						// Normal-rate increment. Starting from agetimer 0, calls 1 to 72000 raise
						// it to 72000, and call 72001 is the first to take the ageing branch.
						double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer + 1);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.agetimer = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else if (Immortality.isImmortal(entity)) {
				// Reduced path for immortals, used when the full-ageing condition above is false.
				// Only the slowed and normal thresholds exist here. rapidaging is ignored, so a
				// rapid-ageing immortal on this path ages at the normal 72000.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).slowedaging) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer >= 144000) {
						// Only ImmortalAgeingProcedure can be called on this path. Mortals that
						// fail the full-ageing condition never reach it, and their agetimer is not
						// incremented anywhere.
						if (Immortality.isImmortal(entity)) {
							ImmortalAgeingProcedure.execute(entity);
						}
					} else {
						{
							// Slowed increment for immortals on the reduced path, towards the same
							// 144000 threshold.
							double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer + 1);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.agetimer = _setval;
								capability.markSyncDirty();
							});
						}
					}
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer >= 72000) {
					// Normal-rate immortal ageing on the reduced path.
					if (Immortality.isImmortal(entity)) {
						ImmortalAgeingProcedure.execute(entity);
					}
				} else {
					{
						// Normal-rate increment for immortals on the reduced path.
						double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).agetimer + 1);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.agetimer = _setval;
							capability.markSyncDirty();
						});
					}
				}
			}
		}
		// Sorrowing countdown. It runs whether or not the ageing section ran, and even while dead
		// is set. While sorrowing is true, sorrowingtimer counts up once per call through three
		// warning stages and ends at 24000 with a final set of effects. When sorrowing is false
		// the timer is held at 0.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowing) {
			// Reached on the call after the timer stores 24000. The increment happens in the else
			// branch, so one call takes the timer from 23999 to 24000 and this branch runs on the
			// next call.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer >= 24000) {
				{
					// Resetting the timer here and clearing sorrowing below mean this branch runs
					// once per sorrowing episode. The next call takes the outer else and keeps the
					// timer at 0.
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.sorrowingtimer = _setval;
						capability.markSyncDirty();
					});
				}
				// Final sequence: the f_19602_ effect at amplifier 10 for 60 ticks, removal of
				// f_19605_ and f_19606_, then f_19602_ again at amplifiers 10 and 12. Each m_7292_
				// call is skipped when the entity's level reports m_5776_() true; the m_21195_
				// removals have no such guard.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, (int) 60, (int) 10, (false), (false)));
				// The two removals come between the first application and the later ones, so both
				// effects are already gone before the second and third f_19602_ instances are
				// added.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19605_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19606_);
				// The second instance repeats the first one's amplifier and duration exactly.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, (int) 60, (int) 10, (false), (false)));
				// The last instance uses amplifier 12 instead of 10. All three last 60 ticks and
				// are created with both boolean arguments false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, (int) 60, (int) 12, (false), (false)));
				{
					// Clearing sorrowing ends the episode. Without it, the else branch would start
					// counting up from 0 again on the next call.
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.sorrowing = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				{
					// The timer is incremented before the stage checks, so the checks below see
					// the new value. Example: a stored 2000 becomes 2001 here, which falls in the
					// above-2000 stage and matches its one-time message test.
					double _setval = (double) ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer + 1);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.sorrowingtimer = _setval;
						capability.markSyncDirty();
					});
				}
				// Stages are tested from the highest down, so exactly one applies per call: 2001
				// to 10000, 10001 to 20000, and 20001 to 24000. Below 2001 no stage effect or
				// message is applied.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer > 20000) {
					// Each stage's message is sent once, on the call where the timer first equals
					// its lower bound plus one. The timer rises by exactly one per call, so it
					// passes 20001 only once per episode.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer == 20001) {
						// The text is passed through Localization.component before m_5661_, and is
						// skipped when the player's level reports m_5776_() true.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You're about to die soon..."), false);
					}
					// Stage effects build up as the timer rises. 2001 to 10000 gives f_19613_ and
					// f_19597_, 10001 to 20000 adds f_19614_, and 20001 to 24000 also strips
					// f_19605_ and f_19606_. Each effect lasts only 60 ticks but is reapplied on
					// every call, so it stays on for the whole stage. All use amplifier 1.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) 60, (int) 1, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 60, (int) 1, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, (int) 60, (int) 1, (false), (false)));
					// These two removals run on every call of the last stage, so neither effect
					// can be kept while it lasts.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19605_);
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19606_);
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer > 10000) {
					// Middle stage, 10001 to 20000, with its one-time message at 10001.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer == 10001) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Your body is in an advanced state of decomposition..."), false);
					}
					// f_19614_ appears from this stage on, on top of the two effects of the first
					// stage.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, (int) 60, (int) 1, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, (int) 60, (int) 1, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 60, (int) 1, (false), (false)));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer > 2000) {
					// First stage, 2001 to 10000, with its message at 2001.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).sorrowingtimer == 2001) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Your body is rotting..."), false);
					}
					// The first stage applies only f_19613_ and f_19597_, each at amplifier 1 for
					// 60 ticks.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, (int) 60, (int) 1, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, (int) 60, (int) 1, (false), (false)));
				}
			}
		} else {
			{
				// Outside an episode the timer is forced back to 0. A new sorrowing episode
				// therefore always starts counting from 0, even if sorrowing was cleared before
				// the timer reached 24000.
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// Only sync when the timer actually changes
					if (capability.sorrowingtimer != _setval) {
						capability.sorrowingtimer = _setval;
						capability.markSyncDirty();
					}
				});
			}
		}
	}

	/**
	 * Returns true when any of the three inventory lists of a Player holds a stack that passes the
	 * !m_41619_() test and matches itemstack under ItemStack.m_41656_. Any other entity type
	 * returns false without a lookup. Only the lookingglass check uses it, so the result decides
	 * whether that flag survives the tick.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			// The inventory is read fresh on every call, so an item moved or dropped during the
			// tick is reflected on the next one.
			Inventory inv = player.m_150109_();
			// f_35974_, f_35975_ and f_35976_ are wrapped in one ImmutableList so that a single
			// nested loop can walk all three in order.
			List<NonNullList<ItemStack>> compartments = ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_);
			// The raw List cast is needed because, under Java generics,
			// List<NonNullList<ItemStack>> is not a List<List<ItemStack>>, even though each
			// NonNullList is a List<ItemStack>.
			for (List<ItemStack> list : (List<List<ItemStack>>) (List) compartments) {
				for (ItemStack stack : list) {
					// Returns on the first match. The order of the lists only changes how soon a
					// match is found, not the result.
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack))
						return true;
				}
			}
		}
		// Reached for non-players and when no stack in any of the three lists matched.
		return false;
	}
}
