/*
 * Refills current magic by copying magicmax into magiccurrent and marking the capability for sync;
 * magicBlocked entities are skipped.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;

public class DebugFillMagicRightclickedProcedure {

    public static void execute(Entity entity) {
        if (entity != null && OthersideSystem.magicBlocked(entity))
            return;
        if (entity == null)
            return;
        entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
            // magicmax is read from the same capability before this write, so the result is
            // exactly the stored maximum.
            capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
            capability.markSyncDirty();
        });
    }
}
