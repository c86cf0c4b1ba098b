/*
 * Makes the drinker immortal when the serum is finished, on the server only and only while cured
 * is false. It runs the immortality cure procedure first, then resets cured, fixes immortalage at
 * the current age, raises psychic 0 to 2 or 1 to 3, and runs the stakes purge for vampires. For
 * anyone whose witch value isn't 3, it passes the magic lock captured before the cure to
 * MagicRecovery.becameImmortal.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.MagicRecovery;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ImmortalitySerumPlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (world.isClientSide())
			return;
		if (entity == null)
			return;
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).cured) {
			// Read before the cure procedure runs, so becameImmortal receives the lock as it stood
			// before that call.
			double previousLock = MagicRecovery.priorLock(entity);
			ImmortalityCurePlayerFinishesUsingItemProcedure.execute(world, x, y, z, entity);
			{
				// age is read after the cure call; cured is set back to false whatever that call
				// left in it.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).age;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.cured = false;
					capability.immortalage = _setval;
					capability.markSyncDirty();
				});
			}
			// Psychic 0 becomes 2 and 1 becomes 3; any other value is left unchanged.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic == 0) {
				{
					double _setval = 2;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.psychic = _setval;
						capability.markSyncDirty();
					});
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic == 1) {
				{
					double _setval = 3;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.psychic = _setval;
						capability.markSyncDirty();
					});
				}
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
				StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
			}
			// becameImmortal runs inside ifPresent, so it is skipped for an entity without the
			// capability.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch != 3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					MagicRecovery.becameImmortal(entity, previousLock);
					capability.markSyncDirty();
				});
			}
			if ((entity instanceof Player _player && !_player.level().isClientSide())) {
				_player.displayClientMessage(Localization.component("You are now, Immortal..."), (false));
			}
			if ((entity instanceof Player _player && !_player.level().isClientSide())) {
				_player.displayClientMessage(Localization.component("Am umkillable being, but be wary, a cure exists..."), (false));
			}
		}
	}
}
