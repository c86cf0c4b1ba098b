/*
 * Toggles the siphoner state, stored as witch == 3. A siphoner is reset to witch 0 with both magic
 * values at 0. Any other witch value becomes 3, with a random magic maximum and a full current
 * store. No magicBlocked check is made here.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class DebugSiphonerRightclickedProcedure {

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3.0) {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                capability.witch = 0;
                capability.magicmax = 0;
                capability.magiccurrent = 0;
                capability.markSyncDirty();
            });
        } else {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                capability.witch = 3;
                // The new maximum is a random integer drawn with bounds 100 and 1000, so every
                // re-enable can give a different capacity.
                capability.magicmax = Mth.m_216271_(RandomSource.m_216327_(), 100, 1000);
                // magiccurrent copies the maximum that was just assigned, so the store starts
                // full.
                capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
                capability.markSyncDirty();
            });
        }
    }
}
