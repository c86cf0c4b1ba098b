/*
 * Returns true when the entity's werewolf value is at least 1; a null entity returns false, and
 * missing variables read as a fresh PlayerVariables.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ShowWolfInfoProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1;
	}
}
