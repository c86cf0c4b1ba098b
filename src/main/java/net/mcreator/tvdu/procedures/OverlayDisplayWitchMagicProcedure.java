/*
 * Formats magiccurrent as whole-number overlay text, and returns an empty string for a null
 * entity.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class OverlayDisplayWitchMagicProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Half-even rounding applies here too: 6.5 shows as 6 and 7.5 as 8.
		return new DecimalFormat("##").format(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent);
	}
}
