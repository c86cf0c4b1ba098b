/*
 * When a vampire releases the speed key, clears its vampirespeed flag and removes the speed
 * effect.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class VampireSpeedOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Applies only when vampire is 1 or more; others are left unchanged.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 1) {
			{
				final boolean _tagValue = false;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.vampirespeed = _tagValue;
					syncData.markSyncDirty();
				});
			}
			// Removes any speed effect, whatever granted it.
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(MobEffects.MOVEMENT_SPEED);
		}
	}
}
