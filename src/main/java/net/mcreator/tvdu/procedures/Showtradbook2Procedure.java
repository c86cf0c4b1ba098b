/*
 * Returns true when the entity's tradgrimoires count is at least 2; a null entity returns false,
 * and missing variables read as a fresh PlayerVariables.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class Showtradbook2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).tradgrimoires >= 2;
	}
}
