/*
 * Sets bloodline 10 and rolls twin, doppelganger and firstborn through RarityConfig.chance,
 * writing each via getCapability(...).ifPresent and markSyncDirty. Nothing here sets witch, so the
 * witch stats apply only if witch is already at least 1 when this runs.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlinePetrovaProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 10;
			capability.markSyncDirty();
		});
		if (RarityConfig.chance("traits", "petrova.twin")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.twin = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "petrova.doppelganger")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.doppelganger = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "petrova.firstBorn")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.firstborn = true;
				capability.markSyncDirty();
			});
		}
		// If the capability is missing, orElseGet reads a new PlayerVariables, and the ifPresent
		// writes below are skipped.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// magicmax grows by a draw with bounds 100–300, e.g. 50 stored + 200 = 250, so
				// repeated calls stack.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 100, 300);
				capability.witchleveltraditional = Mth.m_216271_(RandomSource.m_216327_(), 0, 4);
				capability.magicregen = 0.05;
				capability.markSyncDirty();
			});
		}
	}
}
