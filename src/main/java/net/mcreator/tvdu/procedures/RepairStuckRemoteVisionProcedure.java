/*
 * Resets a server player left in remote vision: it stops the player in RemoteVisionManager, resets
 * several entity fields, and clears the activevision capability flag, marking it for sync.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.vision.RemoteVisionManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class RepairStuckRemoteVisionProcedure {
	private RepairStuckRemoteVisionProcedure() {
	}

	public static void execute(Entity entity) {
		// Any other entity is ignored, client-side players included.
		if (entity instanceof ServerPlayer serverPlayer) {
			RemoteVisionManager.stop(serverPlayer);
			serverPlayer.m_20242_(false);
			serverPlayer.m_20256_(Vec3.f_82478_);
			serverPlayer.f_19789_ = 0;
			// If the capability is absent, nothing in it is changed and nothing is marked.
			serverPlayer.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.activevision = false;
				capability.markSyncDirty();
			});
		}
	}
}
