/*
 * Refills the entity's current magic to its stored maximum and marks the variables for sync.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class CommandSetFillMagicProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		TvduModVariables.variables(entity).ifPresent(capability -> {
			// For example, a magicmax of 100 and a magiccurrent of 30 gives 100.
			capability.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
			capability.markSyncDirty();
		});
	}
}
