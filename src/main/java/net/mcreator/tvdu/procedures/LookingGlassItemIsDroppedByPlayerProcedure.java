/*
 * Sets lookingglass to false in the entity's capability and marks it for sync; a null entity, or
 * one without the capability, is left unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class LookingGlassItemIsDroppedByPlayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			boolean _setval = false;
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.lookingglass = _setval;
				capability.markSyncDirty();
			});
		}
	}
}
