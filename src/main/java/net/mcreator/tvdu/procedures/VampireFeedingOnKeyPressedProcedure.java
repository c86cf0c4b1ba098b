/*
 * Handles a feeding key press. When the entity is a vampire (vampire ≥ 1) or in transition
 * (vampireintransition ≥ 1), it sets vampirefeeding to true and marks the capability for sync.
 * Ghosts, null entities and knocked-out entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class VampireFeedingOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// The ghost check runs before the null check, so it is only applied to non-null entities.
		if (entity != null && OthersideSystem.isGhost(entity)) {
			return;
		}
		if (entity == null)
			return;
		if (Incapacitation.knockedOut(entity)) {
			return;
		}
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1
				|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition >= 1) {
			// Default values stand in for an absent capability during the check above, but
			// ifPresent writes nothing in that case.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.vampirefeeding = true;
				capability.markSyncDirty();
			});
		}
		// Applies the same write under the added condition that world.m_5776_() returns true.
		if (world.m_5776_() && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1
				|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition >= 1)) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.vampirefeeding = true;
				capability.markSyncDirty();
			});
		}
	}
}
