/*
 * Sets vemoninbody to 1 on the entity's variables capability and marks it for sync; an entity
 * without the capability is left unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class PotentVenomPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		TvduModVariables.variables(entity).ifPresent(capability -> {
			capability.vemoninbody = 1;
			capability.markSyncDirty();
		});
	}
}
