/*
 * Sets the paychicpaininfliction flag when the pain-infliction key is pressed, ignoring ghosts and
 * null entities.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class KeybindPsychicPainInflictionOnKeyPressedProcedure {

    public static void execute(Entity entity) {
	if (entity != null && OthersideSystem.isGhost(entity))
		return;
	if (entity == null)
		return;
	// The DISRUPTION effect takes priority and forces the flag off. Without it, the flag turns on
	// only when psychic is at least 1 and psychiclevel is at least 2. In any other case the flag
	// is left as it was, so a level 1 caster cannot enable it.
	if (((entity instanceof LivingEntity _livEnt0) && _livEnt0.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))) {
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.paychicpaininfliction = false;
			capability.markSyncDirty();
		});
	} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic) >= 1
			&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychiclevel) >= 2) {
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.paychicpaininfliction = true;
			capability.markSyncDirty();
		});
	}
    }
}
