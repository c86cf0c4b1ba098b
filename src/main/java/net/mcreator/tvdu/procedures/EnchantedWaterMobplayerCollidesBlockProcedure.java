/*
 * Restores a colliding entity's resources. A witch with no magic lock gets current magic set to
 * magicmax, a psychic gets energy set to energymax, any expression exhaustion is cleared, and a
 * player's food level is set to 20. Each check stands alone, so a witch who is also psychic gets
 * both refills.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EnchantedWaterMobplayerCollidesBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A magic-locked witch gets no magic refill but still gets the other resets below.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
			{
				// Writes go through ifPresent, so an entity without the capability only reads
				// fallback values and is left unchanged.
				final double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 1) {
			{
				final double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energymax;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// Exhaustion of 1 or more is reset to 0. Values below 1 are left as they are.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).expressionexhaustion >= 1) {
			{
				final double _setval = 0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.expressionexhaustion = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// Applies to any player, supernatural or not.
		if (entity instanceof Player _player)
			_player.m_36324_().m_38705_(20);
	}
}
