/*
 * Sets psychiclevel from psychickills using fixed bands: 25 to 35 gives 1, 36 to 45 gives 2, 46 to
 * 70 gives 3, 71 to 100 gives 4, and 101 or more gives 5. Below 25 the level is left as it is, so
 * this code never lowers or resets it. Each write also calls markSyncDirty.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class PsychicLevelCheckerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The bands are checked in order and the first match wins; for example, 50 kills fail the
		// first two ranges and set level 3, and 101 kills skip every bounded range and reach the
		// last branch.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) >= 25
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) <= 35) {
			{
				double _setval = 1;
				// ifPresent writes only when the capability exists, while the reads fall back to a
				// new PlayerVariables. An entity without the capability may therefore match a band
				// yet receive no write.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychiclevel = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) >= 36
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) <= 45) {
			{
				double _setval = 2;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychiclevel = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) >= 46
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) <= 70) {
			{
				double _setval = 3;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychiclevel = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) >= 71
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) <= 100) {
			{
				double _setval = 4;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychiclevel = _setval;
					capability.markSyncDirty();
				});
			}
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychickills) >= 101) {
			{
				double _setval = 5;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychiclevel = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
