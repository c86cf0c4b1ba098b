/*
 * Assigns the unknown bloodline (value 1) to a player and grants a random maximum-magic bonus when
 * the player already has a witch value of 1 or more. It then hands every non-null entity to
 * SiphonerBloodlines.finishRoll.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SiphonerBloodlines;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class SelectBloodlineUnknownProcedure {
	// PROCEDURE: an entity rolls their bloodline as unknown and may gain base magic.

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
				capability.bloodline = (double) 1;
				capability.markSyncDirty();
			});
			// The bloodline test holds whenever the capability exists, since it was just set to 1,
			// so the witch value decides; for example, witch 2 with magicmax 150 and a roll of 40
			// gives 190.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).bloodline == 1
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent((TvduModVariables.PlayerVariables capability) -> {
					capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 10, 100);
					capability.markSyncDirty();
				});
			}
		}
		if (entity instanceof Player _player)
			_player.m_6915_();
		SiphonerBloodlines.finishRoll(entity);
	}
}
