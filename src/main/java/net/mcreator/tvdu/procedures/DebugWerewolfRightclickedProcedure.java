/*
 * Flips werewolf debug state on right click. Sneaking toggles the transformed boolean and leaves
 * the other fields alone. Otherwise a werewolf value of exactly 0 turns the player into a werewolf
 * with random venom type and fur colour, and any other value clears werewolf, venomtype and
 * furcolour back to 0.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class DebugWerewolfRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Sneaking only flips transformed, so it can be set true even when werewolf is 0.
		if (entity.isShiftKeyDown()) {
			if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed) {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.transformed = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				{
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.transformed = _setval;
						capability.markSyncDirty();
					});
				}
			}
		} else {
			// Only an exact 0 grants werewolf status, so a fractional or negative value takes the
			// clearing branch.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf == 0) {
				{
					double _setval = 1;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = _setval;
						capability.markSyncDirty();
					});
				}
				{
					// Each pick uses a fresh RandomSource; the bounds are inclusive, giving
					// venomtype 1 to 7.
					double _setval = (double) Mth.nextInt(RandomSource.create(), 1, 7);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.venomtype = _setval;
						capability.markSyncDirty();
					});
				}
				{
					// furcolour is drawn from 1 to 8 inclusive, independently of venomtype.
					double _setval = (double) Mth.nextInt(RandomSource.create(), 1, 8);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.furcolour = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.werewolf = _setval;
						capability.markSyncDirty();
					});
				}
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.venomtype = _setval;
						capability.markSyncDirty();
					});
				}
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.furcolour = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
