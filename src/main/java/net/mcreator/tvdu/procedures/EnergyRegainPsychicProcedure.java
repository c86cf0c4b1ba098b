/*
 * Raises energycurrent in the PLAYER_VARIABLES capability by a fixed step that depends on the
 * psychic and psychiclevel values, and marks the capability for sync after each write. Two
 * independent checks run in order: a bonus for psychic of at least 2, then one step chosen by
 * psychiclevel. On a single call their amounts add up.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class EnergyRegainPsychicProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Each read falls back to a fresh PlayerVariables when the capability is absent, but
		// ifPresent then writes nothing, so an entity without the capability is left unchanged.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 2) {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent + 0.1;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// This block reads energycurrent again, so its step stacks on the 0.1 above: psychic 2
		// with psychiclevel 4 gives 0.1 + 0.25 = 0.35 per call. Only the exact levels 2 to 5
		// match, so 0, 1, 6 or fractional levels add nothing here.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel == 2) {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent + 0.05;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel == 3) {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent + 0.1;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel == 4) {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent + 0.25;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel == 5) {
			{
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energycurrent + 0.5;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		}
	}
}
