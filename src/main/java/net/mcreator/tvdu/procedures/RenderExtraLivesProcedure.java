/*
 * Formats the extralives player variable with no fraction digits and no grouping, falling back to
 * default PlayerVariables; a null entity gives "".
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class RenderExtraLivesProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (new DecimalFormat("##")).format((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).extralives));
	}
}
