/*
 * Sets the twin flag in the entity's player-variables capability once an item use finishes, and
 * marks it for sync; entities lacking the capability stay unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class TwinSoulPlayerFinishesUsingItemProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
            capability.twin = true;
            capability.markSyncDirty();
        });
    }
}
