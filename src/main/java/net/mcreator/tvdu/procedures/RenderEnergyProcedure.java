/*
 * Formats the entity's energycurrent variable as a whole number with half-even rounding (7.5 gives
 * "8"), or returns "" for null.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class RenderEnergyProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (new DecimalFormat("##")).format((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).energycurrent));
	}
}
