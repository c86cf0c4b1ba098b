/*
 * Formats the vampirelevel player variable as a whole-number string with half-even rounding, or
 * returns "" when the entity is null.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class RenderVampireLevelProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (new DecimalFormat("##")).format((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel));
	}
}
