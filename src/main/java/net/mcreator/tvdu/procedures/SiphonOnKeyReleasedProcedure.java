/*
 * On key release, stops barrier siphoning for a server player. Then, if the entity's witch value
 * is 3, it clears siphoningothers and marks the capability for sync.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class SiphonOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		// The stop call runs before the null check and regardless of the witch value.
		if (entity instanceof net.minecraft.server.level.ServerPlayer player) net.mcreator.tvdu.ward.BarrierSiphoning.stop(player);
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 3) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.siphoningothers = false;
				capability.markSyncDirty();
			});
		}
	}
}
