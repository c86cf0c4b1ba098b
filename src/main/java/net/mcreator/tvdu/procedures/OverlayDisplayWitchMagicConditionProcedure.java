/*
 * Shows the witch magic overlay when witch is at least 1 and both magiclock and
 * vampireintransition are exactly 0. Unlike the psychic conditions, psychic is not consulted.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class OverlayDisplayWitchMagicConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1 && TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0 && TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition == 0) {
			return true;
		}
		return false;
	}
}
