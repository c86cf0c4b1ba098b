/*
 * When the self-siphon key is released, the logical server sets the entity's siphoningself flag to
 * false and marks its variables for syncing; the client does nothing here.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class SelfSiphonOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!entity.level().isClientSide()) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.siphoningself = false;
				_vars.markSyncDirty();
			});
		}
	}
}
