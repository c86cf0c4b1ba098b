/*
 * Selects psychic non-witches: witch exactly 0 and psychic at least 1, whatever magiclock or
 * vampireintransition hold.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class OverlayDisplayPsychicEnergyCondition3Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch == 0 && TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1) {
			return true;
		}
		return false;
	}
}
