/*
 * Formats energycurrent as whole-number overlay text, and returns an empty string for a null
 * entity.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class OverlayDisplayPsychicEnergyProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// DecimalFormat rounds half-even by default, so 12.5 shows as 12 and 13.5 as 14.
		return new DecimalFormat("##").format(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).energycurrent);
	}
}
