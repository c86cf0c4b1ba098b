/*
 * Returns the entity's slimskin flag unchanged, so true when it is on; a null entity returns
 * false, and missing variables read as a fresh PlayerVariables.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class SlimskincheckonProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).slimskin)
			return true;
		if (!(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).slimskin)
			return false;
		return false;
	}
}
