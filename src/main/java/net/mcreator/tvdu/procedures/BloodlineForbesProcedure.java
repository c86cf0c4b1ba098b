package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineForbesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// Written before any roll, so it holds even if every chance fails.
			double _setval = 12.0;
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = _setval;
				capability.markSyncDirty();
			});
		}

		// Traits
		if (RarityConfig.chance("traits", "forbes.twin")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.twin = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "forbes.doppelganger")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.doppelganger = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "forbes.firstBorn")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.firstborn = _setval;
					capability.markSyncDirty();
				});
			}
		}

		// Species traits
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1.0) {
			{
				// Adds only 5 to 80 to the current maximum; example: 200 plus 30 gives 230.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 5, 80);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Traditional level is overwritten with 0 to 3, so a roll of 0 can clear an
				// earlier level.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 0, 3);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchleveltraditional = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Regeneration is replaced with 0.05, not added to the current rate.
				double _setval = 0.05;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicregen = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
