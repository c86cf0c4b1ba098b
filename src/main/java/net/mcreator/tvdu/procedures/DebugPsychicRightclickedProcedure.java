/*
 * Toggles the psychic state on right click by rewriting three capability fields. An active state
 * clears psychic, energymax and energycurrent to 0, while an exact 0 grants psychic with a random
 * energy pool that starts full.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class DebugPsychicRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Values of 1 or more count as active; a value strictly between 0 and 1, or a negative
		// one, matches neither branch and nothing changes.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 1) {
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.psychic = _setval;
					capability.markSyncDirty();
				});
			}
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energymax = _setval;
					capability.markSyncDirty();
				});
			}
			{
				double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		} else {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic == 0) {
				{
					double _setval = 1;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.psychic = _setval;
						capability.markSyncDirty();
					});
				}
				{
					// Mth.nextInt includes both bounds, so energymax lands anywhere from 100 to
					// 1000.
					double _setval = (double) Mth.nextInt(RandomSource.create(), 100, 1000);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
				{
					// This read must follow the energymax write above so that energycurrent copies
					// the new maximum; read earlier, it would copy the old value.
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energymax;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.energycurrent = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
