/*
 * On key release, clears paychicpaininfliction, resets psychicpaininflictiontimer to 0 and marks
 * the capability for sync. For a ServerPlayer, it also calls Concentration.clear.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.Concentration;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class KeybindPsychicPainInflictionOnKeyReleasedProcedure {

    public static void execute(Entity entity) {
	if (entity == null)
		return;
	entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
		capability.paychicpaininfliction = false;
		capability.psychicpaininflictiontimer = 0;
		capability.markSyncDirty();
	});
        if (entity instanceof ServerPlayer p) {
            Concentration.clear(p);
        }
    }
}
