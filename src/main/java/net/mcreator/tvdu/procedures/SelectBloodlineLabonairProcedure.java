/*
 * Stores bloodline code 2 and gives witch players a smaller maximum-magic bonus than the other
 * bloodlines, 10 to 100 instead of 10 to 200. It then closes the player's menu and calls
 * finishRoll.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SiphonerBloodlines;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class SelectBloodlineLabonairProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.bloodline = 2;
			capability.markSyncDirty();
		});
		if (entity instanceof Player && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// The upper bound of 100 is inclusive, so 400 becomes 410 to 500.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 10, 100);
				capability.markSyncDirty();
			});
		}
		if (entity instanceof Player _player)
			_player.m_6915_();
		// finishRoll is called even for non-player entities.
		SiphonerBloodlines.finishRoll(entity);
	}
}
