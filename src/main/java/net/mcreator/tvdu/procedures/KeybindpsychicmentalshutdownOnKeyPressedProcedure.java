/*
 * Toggles the player's psychicsight flag on a key press and reports the new state as on or off. It
 * requires that the entity is not a ghost, lacks DISRUPTION, has psychic of at least 1 and has
 * energycurrent of at least 10. Unlike the other psychic keys, it runs directly rather than
 * through BlueFire.run, and it reads energy without deducting any.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class KeybindpsychicmentalshutdownOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity != null && net.mcreator.tvdu.otherside.OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// Simplified: no DISRUPTION, energycurrent at least 10 and psychic at least 1. For
		// example, energy 9 leaves the flag unchanged.
		if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()))
				|| !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energycurrent >= 10
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1))) {
			// The new value is the opposite of the current one; each branch writes it to the
			// capability and shows the matching status with the overlay flag set.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychicsight) {
				{
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychicsight = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("off"), (true));
			} else {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychicsight = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("on"), (true));
			}
		}
	}
}
