/*
 * Runs per-player siphon logic kept in the TvduModVariables player capability. On the server, at
 * the END phase of each player tick, the event handler calls SelfSiphoning.tick and then
 * TouchSiphoning.tick. The separate execute path works only while siphoningself is true. It clears
 * vampirebloodinsystem and vemoninbody, then uses siphonselfcounter to pace magic gains until
 * magiccurrent reaches the "magicap" value in persistent data, at which point it clears
 * siphoningself. Every write goes through ifPresent followed by markSyncDirty, so nothing changes
 * when the capability is absent.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.magic.SelfSiphoning;
import net.mcreator.tvdu.magic.TouchSiphoning;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus so the siphon logic runs for every player on every tick, but
 * only while siphoningself or siphoningothers is true.
 */
@Mod.EventBusSubscriber
public class SelfSiphonOnPressProcedure {
	/**
	 * Hands the same ServerPlayer first to SelfSiphoning.tick and then to TouchSiphoning.tick;
	 * this handler does not call execute.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both START and END phases; filtering to END makes the logic run
		// once per tick instead of twice. Self-siphoning and siphoning others run on the server.
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
			SelfSiphoning.tick(player);
			TouchSiphoning.tick(player);
		}
	}

	/**
	 * Public entry point; it passes a null event to the private overload, which works from the
	 * entity alone.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity returns before any capability is read or written.
		if (entity == null)
			return;
		// Each read uses orElse with a fresh PlayerVariables, so a missing capability reads
		// default values while the ifPresent writes do nothing.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).siphoningself == true) {
			// At the start of every pass, blood and venom are zeroed before the cap check,
			// whatever the counter holds.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem >= 1) {
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vampirebloodinsystem = _setval;
						capability.markSyncDirty();
					});
				}
			}
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vemoninbody >= 1) {
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.vemoninbody = _setval;
						capability.markSyncDirty();
					});
				}
			}
			// The cap is the value stored under "magicap" in the entity's persistent data. The
			// gains below are not clamped to it, so with a cap of 1000 and magic at 900, an energy
			// gain leaves magic at 1200.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent < entity.getPersistentData().m_128459_("magicap")) {
				// Magic is gained once every 10 ticks; in between only the counter advances
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).siphonselfcounter >= 10) {
					{
						// The counter is reset before the gain branch is chosen, so every branch
						// below starts a fresh count.
						double _setval = 0;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.siphonselfcounter = _setval;
							capability.markSyncDirty();
						});
					}
					// When m_6144_ is true, this cycle grants no magic and only repeats the blood
					// and venom clearing, with the counter already reset.
					if (entity.m_6144_()) {
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampirebloodinsystem >= 1) {
							{
								double _setval = 0;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.vampirebloodinsystem = _setval;
									capability.markSyncDirty();
								});
							}
						}
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vemoninbody >= 1) {
							{
								double _setval = 0;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.vemoninbody = _setval;
									capability.markSyncDirty();
								});
							}
						}
					} else {
						// Energy is checked before any other source. The check needs the 15 energy
						// that is taken, so energy does not go negative.
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).energycurrent >= 15) {
							{
								// The new energy is computed from a fresh read before the write.
								// For example, 20 energy becomes 5, and magic then rises by 300.
								double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).energycurrent - 15;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.energycurrent = _setval;
									capability.markSyncDirty();
								});
							}
							{
								double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 300;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiccurrent = _setval;
									capability.markSyncDirty();
								});
							}
						} else {
							// This fallback runs only when energy is below 15 and m_38702_ is at
							// least 1. Tiers are tested in order and the first match wins, so a
							// vampire of 3, 6 or 10 never reaches the werewolf branch. Each
							// matching tier lowers the m_38702_ value by one.
							if ((entity instanceof Player ? ((Player) entity).m_36324_().m_38702_() : 0) >= 1) {
								if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 3) {
									// m_38705_ receives the current m_38702_ value minus one, cast
									// to int, so 5 becomes 4. The outer test requires at least 1,
									// so the result never goes below 0.
									if (entity instanceof Player) {
										((Player) entity).m_36324_()
												.m_38705_((int) ((entity instanceof Player ? ((Player) entity).m_36324_().m_38702_() : 0) - 1));
									}
									{
										// Vampire tier 3 gives 200 magic; tiers 6 and 10 below
										// give 400 and 600, so the gain scales with the tier.
										double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 200;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.magiccurrent = _setval;
											capability.markSyncDirty();
										});
									}
								} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 6) {
									if (entity instanceof Player) {
										((Player) entity).m_36324_()
												.m_38705_((int) ((entity instanceof Player ? ((Player) entity).m_36324_().m_38702_() : 0) - 1));
									}
									{
										double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 400;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.magiccurrent = _setval;
											capability.markSyncDirty();
										});
									}
								} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vampire == 10) {
									if (entity instanceof Player) {
										((Player) entity).m_36324_()
												.m_38705_((int) ((entity instanceof Player ? ((Player) entity).m_36324_().m_38702_() : 0) - 1));
									}
									{
										double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 600;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.magiccurrent = _setval;
											capability.markSyncDirty();
										});
									}
								} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf >= 2
										&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).werewolf != 5)) {
									if (entity instanceof Player) {
										((Player) entity).m_36324_()
												.m_38705_((int) ((entity instanceof Player ? ((Player) entity).m_36324_().m_38702_() : 0) - 1));
									}
									{
										double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 50;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.magiccurrent = _setval;
											capability.markSyncDirty();
										});
									}
								}
							}
							// These venom checks sit outside the m_38702_ test, so they run
							// whenever energy is below 15, even when m_38702_ is 0. A venom value
							// of 1 adds 50 magic.
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vemoninbody == 1) {
								{
									double _setval = 0;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.vemoninbody = _setval;
										capability.markSyncDirty();
									});
								}
								{
									double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 50;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = _setval;
										capability.markSyncDirty();
									});
								}
							}
							// Because the previous block sets venom to 0, at most one of the two
							// venom bonuses applies per pass. A value of 2 adds 100.
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).vemoninbody == 2) {
								{
									double _setval = 0;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.vemoninbody = _setval;
										capability.markSyncDirty();
									});
								}
								{
									double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent + 100;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = _setval;
										capability.markSyncDirty();
									});
								}
							}
						}
					}
				} else {
					{
						// Counting from 0, ten calls raise the counter to 10, and the eleventh
						// call takes the reset-and-gain branch above.
						double _setval = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).siphonselfcounter + 1;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.siphonselfcounter = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else {
				{
					// Once magiccurrent is at or above the cap, clearing siphoningself stops later
					// passes from doing anything until the flag is set again.
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.siphoningself = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
