package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineGriffithProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// Recorded before any random roll, so the bloodline is set regardless of outcomes.
			double _setval = 8.0;
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = _setval;
				capability.markSyncDirty();
			});
		}

		// Traits
		if (RarityConfig.chance("traits", "griffith.twin")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.twin = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "griffith.doppelganger")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.doppelganger = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "griffith.firstBorn")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.firstborn = _setval;
					capability.markSyncDirty();
				});
			}
		}

		// Species traits
		if (RarityConfig.chance("species", "griffith.witchBonus") && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch != 2) {
			{
				double _setval = 1.0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// Re-reads the capability, so a witch value written just above is seen here.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1.0) {
			{
				// Adds 500 to 1000 to the existing maximum; example: 300 plus 750 gives 1050.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 500, 1000);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Witch level is overwritten with 1 or 2, never 0.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchlevel = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Regeneration is replaced with 0.25.
				double _setval = 0.25;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicregen = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Ancestral level is overwritten with 2 to 4, a higher floor than the other
				// bloodline that sets it.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 2, 4);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchlevelancestral = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
