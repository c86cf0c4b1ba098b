/*
 * Flips the entity's slimskin flag in its player variables and marks them for sync; an entity with
 * no attached variables reads as a fresh PlayerVariables and nothing is written.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class SetslimskinProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).slimskin) {
			{
				boolean _setval = false;
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.slimskin = _setval;
					_vars.markSyncDirty();
				});
			}
		} else {
			{
				boolean _setval = true;
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.slimskin = _setval;
					_vars.markSyncDirty();
				});
			}
		}
	}
}
