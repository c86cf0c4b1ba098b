/*
 * For players, sets bloodline 1 and makes separate configurable rolls for ancient bloodline, twin,
 * doppelganger and firstborn. It also gives witches a magic-cap bonus. Only the ancient bloodline
 * roll also sends the player a chat line. Every non-null entity, player or not, ends in
 * SiphonerBloodlines.finishRoll.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SiphonerBloodlines;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BloodlineUnknownProcedure {

    public static void execute(Entity entity) {
        if (entity == null) return;

        // Non-player entities skip the bloodline write and every roll, but still reach finishRoll
        // at the end.
        if (entity instanceof Player) {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                cap.bloodline = 1;
                cap.markSyncDirty();
            });

            // This reads back the value written just above, so it can only fail when the player
            // has no capability.
            if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).bloodline == 1) {
                // Ancient Bloodline
                if (RarityConfig.chance("traits", "unknown.ancientBloodline")) {
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                        cap.ancientbloodline = true;
                        cap.markSyncDirty();
                    });
                    // The flag is set before the message, so the trait is stored even when the
                    // guard stops the chat line from being sent.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Localization.component("Ancient blood flows through your veins..."), false);
                }

                // Twin
                if (RarityConfig.chance("traits", "unknown.twin")) {
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                        cap.twin = true;
                        cap.markSyncDirty();
                    });
                }

                // Doppelganger
                if (RarityConfig.chance("traits", "unknown.doppelganger")) {
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                        cap.doppelganger = true;
                        cap.markSyncDirty();
                    });
                }

                // First Born
                if (RarityConfig.chance("traits", "unknown.firstBorn")) {
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                        cap.firstborn = true;
                        cap.markSyncDirty();
                    });
                }

                // Witch Power Bonus
                if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
                    entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(cap -> {
                        // The bounds here are 10 and 1000, ten times the upper bound used for the
                        // Salvatore bloodline. The result is added to the current cap, so it
                        // stacks over repeated calls.
                        cap.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 10, 1000);
                        cap.markSyncDirty();
                    });
                }
            }
        }
        // Runs after all rolls, so finishRoll sees the traits set above.
        SiphonerBloodlines.finishRoll(entity);
    }
}
