/*
 * Toggles a stored night-vision flag for a player whose werewolf value is at least 2 but not 5,
 * and sends an on or off message. Entities that OthersideSystem reports as ghosts are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class WerewolfVisionOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity != null && OthersideSystem.isGhost(entity))
			return;
		if (entity == null)
			return;
		// Example: werewolf values 0, 1 and 5 fail, while 2, 3, 4 and 6 pass. The value is a
		// double, so 2.5 also passes.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
				&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 5)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).nightvision == true) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.nightvision = (boolean) false;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Night Vision - Off"), (false));
				// Switching off also removes the f_19611_ effect, without the m_5776_ check used
				// for the message. Switching on only sets the flag, so this method adds no effect.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19611_);
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.nightvision = (boolean) true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Night Vision - On"), (false));
			}
		}
	}
}
