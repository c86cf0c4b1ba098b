/*
 * Once per player tick, runs the witch magic upkeep from fields of the player's PLAYER_VARIABLES
 * capability, and only when world.m_5776_() is false and magiclock is 0. Players with witch 1 or
 * 2, or with witch 3 and vampire at least 1, run LinkedToMagicProcedure when magiclink is set, or
 * otherwise MagicRegenerationProcedure while magiccurrent is below magicmax. Separately,
 * witchlevel of at least 1 with magiccurrent of at least 1 applies WitchesBuffsProcedure. While
 * magiccurrent is negative, witchexhaustion rises by one per tick until it reaches 6000, and from
 * then on WitchesExhaustionProcedure runs on each tick instead.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitchesOnTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Filtering to the END phase keeps the upkeep to one run per tick rather than one for each
		// phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; it forwards a null event, which the private
	 * overload never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		if (!world.m_5776_()) {
			// Each read falls back to a new PlayerVariables instance when the capability is
			// absent, so the checks read that instance's fields instead of throwing.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				// Example: witch 3 qualifies only alongside vampire of 1 or more, while witch 1 or
				// 2 qualifies on its own.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 1
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 2
						|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1
								&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 3)) {
					// Linking and regeneration exclude each other: a linked witch never
					// regenerates through this path, even below magicmax.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclink) {
						LinkedToMagicProcedure.execute(world, entity);
					} else {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent < 
								(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax) {
							MagicRegenerationProcedure.execute(world, entity);
						}
					}
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 1) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 1) {
							WitchesBuffsProcedure.execute(entity);
						}
					}
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent < 0) {
					// Example: from 0, the counter needs 6000 ticks of negative magic to reach the
					// threshold, and after that it stops rising because only the exhaustion
					// procedure runs.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchexhaustion >= 6000) {
						WitchesExhaustionProcedure.execute(entity);
					} else {
						{
							double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchexhaustion + 1;
							// The increment is written only if the capability is present, and
							// markSyncDirty flags the changed value.
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.witchexhaustion = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
	}
}
