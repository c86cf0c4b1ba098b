/*
 * Gives the entity bloodline 11 in its player-variables capability, then makes three separate
 * configurable rolls through RarityConfig.chance for twin, doppelganger and firstborn. If the
 * stored witch value is at least 1, it also raises the magic cap, rerolls the traditional witch
 * level and sets magic regen to 0.05. Each write calls markSyncDirty so the change is synced.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineSalvatoreProcedure {

    public static void execute(Entity entity) {
        if (entity == null) return;

        entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
             cap.bloodline = 11;
             cap.markSyncDirty();
        });

        // Each roll is independent, so one call can grant several traits or none, and this method
        // never sets a trait back to false.
        if (RarityConfig.chance("traits", "salvatore.twin")) {
             entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                  cap.twin = true;
                  cap.markSyncDirty();
             });
        }
        if (RarityConfig.chance("traits", "salvatore.doppelganger")) {
             entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                  cap.doppelganger = true;
                  cap.markSyncDirty();
             });
        }
        if (RarityConfig.chance("traits", "salvatore.firstBorn")) {
             entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                  cap.firstborn = true;
                  cap.markSyncDirty();
             });
        }
        // Without the capability, orElseGet gives fresh defaults, but the ifPresent below then
        // does nothing, so such entities get no bonus.
        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
             entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                  // The bonus is added to the stored cap with bounds 10 and 100, so repeated calls
                  // keep raising it.
                  cap.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 10, 100);
                  cap.witchleveltraditional = Mth.m_216271_(RandomSource.m_216327_(), 0, 3);
                  cap.magicregen = 0.05;
                  cap.markSyncDirty();
             });
        }
    }
}
