/*
 * Keeps a cycle timer for the world that advances once per server-side overworld tick and, at the
 * end of each cycle, may change nexus and moon type. eventtimer counts up until it reaches
 * NEXUS_INTERVAL. It then resets to zero along with moontype, and a natural-chance roll decides
 * whether the cycle does anything. Each write to the map variables is followed by markSyncDirty so
 * the change is synced.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Overworld-only world event: counts ticks up to the configured interval, then may thin the veil
// and add to the nexus while picking a new moon type.
@Mod.EventBusSubscriber
public class GeneralWorldEventTickProcedure {

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Only the END phase runs; the event fires in both phases, so without this check the timer
		// would advance twice per tick.
		if (event.phase == TickEvent.Phase.END)
			execute(event, event.level);
	}

	/**
	 * Entry point for callers that have no tick event; it runs the same logic as the tick path.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		if (world instanceof ServerLevel _svl) {
			if (_svl.m_46472_() == Level.f_46428_) {
				// Because the check is >=, the reset happens on the tick after the timer reaches
				// the interval. With an interval of 100, the timer climbs 0 to 100 over 100 ticks
				// and resets on the 101st, so one cycle takes 101 ticks.
				if (TvduModVariables.MapVariables.get(world).eventtimer >= RarityConfig.NEXUS_INTERVAL.get()) {
					TvduModVariables.MapVariables.get(world).eventtimer = 0;
					// moontype is cleared before the roll, so a failed roll leaves moon type 0 for
					// the whole next cycle.
					TvduModVariables.MapVariables.get(world).moontype = 0;
					TvduModVariables.MapVariables.get(world).markSyncDirty();
					if (RarityConfig.chance("world", "nexus.naturalChance")) {
						if (RarityConfig.chance("world", "nexus.thinVeilChance"))
							OthersideSystem.thinVeil(((ServerLevel) world).m_7654_());
						// nexus wraps to 0 only when it is at or above 15000 before the addition.
						// 14999 plus the largest gain gives 24999, and the next success turns
						// 16000 into 0 and then 5000 to 10000.
						if (TvduModVariables.MapVariables.get(world).nexus >= 15000) {
							TvduModVariables.MapVariables.get(world).nexus = 0;
							TvduModVariables.MapVariables.get(world).markSyncDirty();
						}
						TvduModVariables.MapVariables.get(world).nexus = TvduModVariables.MapVariables.get(world).nexus
								+ Mth.m_216271_(RandomSource.m_216327_(), 5000, 10000);
						// Mth's ranged random is inclusive at both ends, so moon type is one of 0
						// to 4.
						TvduModVariables.MapVariables.get(world).moontype = Mth.m_216271_(RandomSource.m_216327_(), 0, 4);
						TvduModVariables.MapVariables.get(world).markSyncDirty();
					}
				} else {
					TvduModVariables.MapVariables.get(world).eventtimer = TvduModVariables.MapVariables.get(world).eventtimer
							+ 1;
					TvduModVariables.MapVariables.get(world).markSyncDirty();
				}
			}
		}
	}
}
