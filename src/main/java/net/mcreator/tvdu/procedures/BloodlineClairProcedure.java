package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineClairProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// Set before any roll, so the bloodline is recorded whatever the chances return.
			double _setval = 9.0;
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = _setval;
				capability.markSyncDirty();
			});
		}

		// Traits
		if (RarityConfig.chance("traits", "claire.twin")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.twin = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "claire.doppelganger")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.doppelganger = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "claire.firstBorn")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.firstborn = _setval;
					capability.markSyncDirty();
				});
			}
		}

		// Species traits
		if (RarityConfig.chance("species", "claire.witchBonus") && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch != 2) {
			{
				double _setval = 1.0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// Also true for entities that were already witches before this call, whether or not the
		// bonus roll succeeded.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1.0) {
			{
				// Adds 200 to 600 to the current magic maximum; example: 1000 plus a roll of 350
				// gives 1350.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 200, 600);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Witch level is overwritten with 0 or 1.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 0, 1);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchlevel = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Ancestral level is overwritten with a roll from 1 to 3, so it is never left at 0
				// here.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchlevelancestral = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Regeneration is set to 0.5, replacing any earlier value rather than adding to
				// it.
				double _setval = 0.5;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicregen = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
