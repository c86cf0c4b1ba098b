/*
 * For entities whose psychic value is at least 1, adds a random amount with bounds 15000 and
 * 100000 to current energy. It also sets the psychic fields to fixed values. Other entities, and
 * those without the capability, are unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class CadeSoulRightclickedProcedure {

    public static void execute(Entity entity) {
        if (entity == null) return;

        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                // Energy is added to, so repeated use keeps raising it. Psychic, kills and level
                // are simply overwritten with 1, 10000 and 5.
                cap.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent + Mth.m_216271_(RandomSource.m_216327_(), 15000, 100000);
                cap.psychic = 1;
                cap.psychickills = 10000;
                cap.psychiclevel = 5;
                cap.markSyncDirty();
            });
        }
    }
}
