/*
 * Handles a right-click on the flame by calling world.m_46961_ on the clicked position, then uses
 * a 50% roll that may grant or raise witch magic through the PLAYER_VARIABLES capability. Players
 * with magiclock 0 become witches or gain more magicmax. Locked players are unlocked only if they
 * are vampires already at witch 2 or 3. A failed roll, or a locked vampire with any other witch
 * value, gets the rejection text, while a locked non-vampire gets no change and no text.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class EternalFlameOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This runs before the roll, so it happens on both accepted and rejected clicks.
		world.m_46961_(BlockPos.m_274561_(x, y, z), false);
		if (Math.random() < 0.5) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 0) {
					{
						// witch 0 becomes 1. The magicmax read below does not use witch, so the
						// order of these two blocks does not change the result.
						double _setval = 1;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.witch = _setval;
							capability.markSyncDirty();
						});
					}
					{
						// Adds a fresh Mth.m_216271_ amount between 2500 and 5000, so a magicmax
						// of 0 ends up in that span.
						double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
								+ Mth.m_216271_(RandomSource.m_216327_(), 2500, 5000);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.magicmax = _setval;
							capability.markSyncDirty();
						});
					}
				} else {
					{
						// Players already at a non-zero witch value keep that value and get the
						// larger 3000 to 6000 range instead.
						double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
								+ Mth.m_216271_(RandomSource.m_216327_(), 3000, 6000);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.magicmax = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 2
							|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch == 3) {
						{
							// Clears the lock before adding the smaller 1500 to 2500 bonus.
							// Vampire values below 1 skip this whole branch and send no message.
							double _setval = 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magiclock = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
									+ Mth.m_216271_(RandomSource.m_216327_(), 1500, 2500);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magicmax = _setval;
								capability.markSyncDirty();
							});
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("The flame rejects you, and has moved to another location...."), (false));
					}
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("The flame rejects you, and has moved to another location...."), (false));
		}
	}
}
