package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class SiphonOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Only witch value 3 can start siphoning; other values leave siphoningothers untouched,
		// and the write is then marked dirty for sync.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3) {
			{
				final boolean _newVal = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.siphoningothers = _newVal;
					capability.markSyncDirty();
				});
			}
		}
	}
}
