/*
 * Toggles witch status. Any witch value of 1 or more, including 3, is cleared to 0 together with
 * both magic values. A value of 0 becomes witch 1 at witchlevel 5, with a random 100 to 1000 magic
 * maximum and a full store. Negative witch values match neither branch and are left unchanged.
 * magicBlocked entities are skipped.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class DebugWitchRightclickedProcedure {

    public static void execute(Entity entity) {
        if (entity != null && OthersideSystem.magicBlocked(entity))
            return;
        if (entity == null)
            return;
        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                // witchlevel is not reset when the witch is cleared; re-enabling later overwrites
                // it with 5.
                capability.witch = 0;
                capability.magicmax = 0;
                capability.magiccurrent = 0;
                capability.markSyncDirty();
            });
        } else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 0) {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                capability.witch = 1;
                capability.witchlevel = 5;
                capability.magicmax = Mth.m_216271_(RandomSource.m_216327_(), 100, 1000);
                // This reads back the magicmax assigned on the line above, so current equals
                // maximum, for example 742 and 742.
                capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
                capability.markSyncDirty();
            });
        }
    }
}
