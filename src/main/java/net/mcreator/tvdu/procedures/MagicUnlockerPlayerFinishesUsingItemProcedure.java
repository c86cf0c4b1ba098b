/*
 * When the item has been fully used, resets the entity's magiclock to 0 and marks it for syncing.
 * An entity without variables is left unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class MagicUnlockerPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		TvduModVariables.variables(entity).ifPresent(_vars -> {
			_vars.magiclock = 0;
			_vars.markSyncDirty();
		});
	}
}
