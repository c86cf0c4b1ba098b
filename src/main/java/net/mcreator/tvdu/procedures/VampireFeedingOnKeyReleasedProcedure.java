/*
 * Stops feeding when the feeding key is released, but only for a vampire or an entity in
 * transition.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class VampireFeedingOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Either counter at 1 or more qualifies. Feeding is switched off and its tick count reset
		// together, and marked for sync.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 1 || (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition) >= 1) {
			TvduModVariables.variables(entity).ifPresent(syncData -> {
				syncData.vampirefeeding = false;
				syncData.vampirefeedingtick = 0;
				syncData.markSyncDirty();
			});
		}
	}
}
