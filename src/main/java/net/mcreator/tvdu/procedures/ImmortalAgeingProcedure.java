/*
 * Ages an entity that Immortality reports as immortal by one step, skipping hell prisoners and
 * refreshing the immortality status before the check.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.hell.HellSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class ImmortalAgeingProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		if (HellSystem.prisoner(entity)) return;
		Immortality.refresh(entity);
		if (Immortality.isImmortal(entity)) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Each qualifying call adds one to immortalage and restarts agetimer from zero,
				// then marks the capability for syncing.
				capability.immortalage += 1;
				capability.agetimer = 0;
				capability.markSyncDirty();
			});
			// Only witches, meaning a witch value of 1 or more, whose magiclock is 0 also grow
			// their maximum magic.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1 && ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0)) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					// Both bounds are inclusive, so each step adds between 25 and 50; a magicmax
					// of 100 becomes 125 to 150.
					capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 25, 50);
					capability.markSyncDirty();
				});
			}
		}
	}
}
