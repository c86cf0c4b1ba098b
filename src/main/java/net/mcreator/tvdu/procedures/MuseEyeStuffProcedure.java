/*
 * Sets museeyes on the entity's player variables and schedules SpellCleanup to clear it again with
 * a delay of 25. Both the set and the reset are marked for sync, and neither happens if the entity
 * lacks the capability.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MuseEyeStuffProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.museeyes = true;
			capability.markSyncDirty();
		});
		SpellCleanup.schedule(entity, 25, () -> entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> { capability.museeyes = false; capability.markSyncDirty(); }));
	}
}
