/*
 * Toggles the claws flag in the PLAYER_VARIABLES capability on a key press and reports the new
 * state in chat. Only werewolf values of 2 or more other than 5 qualify; ghosts and null entities
 * do nothing. Retracting the claws also removes the f_19611_ effect, which
 * WerewolfGeneralTickProcedure re-adds on its next run while nightvision is set.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class WerewolfClawsOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity != null && OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// Values 0, 1 and exactly 5 fall through with no message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
				&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 5)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).claws) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.claws = false;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Claws in..."), (false));
				// The effect is removed only when retracting, never when extending.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19611_);
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.claws = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Claws out..."), (false));
			}
		}
	}
}
