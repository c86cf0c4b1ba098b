/*
 * Sets bloodline code 11 and, for players with witch of at least 1, adds a random 10 to 200 to
 * maximum magic. Any open menu is then closed and SiphonerBloodlines.finishRoll completes the
 * selection.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SiphonerBloodlines;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class SelectBloodlineSalvatoreProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.bloodline = 11;
			capability.markSyncDirty();
		});
		if (entity instanceof Player && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// An existing maximum of 0 ends between 10 and 200 after this one roll.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 10, 200);
				capability.markSyncDirty();
			});
		}
		if (entity instanceof Player _player)
			_player.m_6915_();
		// finishRoll runs last, after both the bloodline write and any bonus.
		SiphonerBloodlines.finishRoll(entity);
	}
}
