/*
 * Runs the Harvest clock migration once per world: initialize loads or creates a saved-data record
 * under tvdu_harvest_clock and, if its day_clock flag is unset, converts the map variables through
 * HarvestCalendar.migrate, writes back deadline and stage, then sets and persists the flag so
 * later calls return at once.
 */
package net.mcreator.tvdu.lifecycle;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Migrates the shared Harvest clock once to absolute game-day timestamps. */
public final class HarvestClock extends SavedData {
	private boolean migrated;

	private static HarvestClock load(CompoundTag tag) {
		HarvestClock data = new HarvestClock();
		data.migrated = tag.m_128471_("day_clock");
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_("day_clock", migrated);
		return tag;
	}

	public static void initialize(ServerLevel overworld, TvduModVariables.MapVariables vars) {
		HarvestClock data = overworld.m_8895_().m_164861_(HarvestClock::load, HarvestClock::new, "tvdu_harvest_clock");
		if (data.migrated)
			return;
		// For example, with no old deadline, a stage below 3, a first argument of 90000 and a
		// legacy timer of 0, elapsed is 90000, which gives stage 1 and deadline 90000 + 168000 -
		// 90000 = 168000.
		HarvestCalendar.State next = HarvestCalendar.migrate(overworld.m_46468_(), overworld.m_46467_(), (long) vars.harvestdeadline,
				(int) vars.harveststage, (long) vars.harvesttimer);
		vars.harvestdeadline = next.deadline();
		vars.harveststage = next.stage();
		vars.markSyncDirty();
		data.migrated = true;
		data.m_77762_();
	}
}
