/*
 * Handles an entity finishing use of an item by reading its player-variables capability. Unless
 * the totem effect is active, it takes one of three branches based on the stored values: it starts
 * the hybrid procedure, starts the transition procedure, or sets an initial blood value. Afterward
 * it clears the venom flag.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class HybridBloodPlayerFinishesUsingItemProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A non-living entity counts as not having the effect, so it still goes through the
		// branches below.
		if (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()) : false)) {
			// Each read falls back to a new PlayerVariables, so an entity without the capability
			// reads default values, while the ifPresent writes below change nothing for it.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampireintransition == 3) {
				AHybridIsBornProcedure.execute(entity);
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampireintransition == 1) {
				VampireInTransitionProcedure.execute(world, x, y, z, entity);
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampirebloodinsystem == 0
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 0) {
				// A werewolf value in the range 2 to 4 inclusive sets the blood value to 3. Any
				// other value, such as 0 or 5, sets it to 1.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf <= 4) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampirebloodinsystem = 3;
						capability.markSyncDirty();
					});
				} else {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampirebloodinsystem = 1;
						capability.markSyncDirty();
					});
				}
			}
			// This check runs whichever branch above was taken, including the procedure calls.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vemoninbody == 1) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vemoninbody = 0;
					capability.markSyncDirty();
				});
			}
		}
	}
}
