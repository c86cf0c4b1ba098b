/*
 * Shows the psychic energy overlay for a witch (witch at least 1) with psychic at least 1 while
 * both magiclock and vampireintransition are exactly 0.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class OverlayDisplayPsychicEnergyCondition1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Condition2 takes the case where exactly one of the two counters is set, so a psychic
		// witch with both set matches neither condition.
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1 && TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition == 0 && TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0
				&& TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1) {
			return true;
		}
		return false;
	}
}
