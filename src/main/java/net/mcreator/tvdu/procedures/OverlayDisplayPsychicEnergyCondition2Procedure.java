/*
 * Selects a witch with psychic at least 1 whose magiclock and vampireintransition are not both set
 * and not both clear.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class OverlayDisplayPsychicEnergyCondition2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Exactly one of magic lock or vampire transition must be active
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1
				&& ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magiclock >= 1) != (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampireintransition >= 1)) && TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1) {
			return true;
		}
		return false;
	}
}
