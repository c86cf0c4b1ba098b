/*
 * Regenerates 0.5 magic per effect tick for a witch whose magic is not locked and whose ancestral
 * level is at least 3, up to a cap that grows with that level. Each read falls back to a fresh
 * PlayerVariables when the entity has none, and the write only happens when variables exist.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class AncestralBlessingOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Cap example: magicmax 1000 with witchlevelancestral 3 gives 1000 + 3*500 = 2500. The
		// check is strict and the step is 0.5, so a value of 2499.9 passes and becomes 2500.4,
		// slightly over the cap.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0 && (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral >= 3
				&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						+ (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral * 500) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent + 0.5;
				_vars.markSyncDirty();
			});
		}
	}
}
