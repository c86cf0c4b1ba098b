/*
 * Builds venom text: a stored value of 1 or more gives "Type: " plus the number, so 3 gives "Type:
 * 3", and anything lower gives the fallback sentence.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ReturnVenomTypeProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype >= 1) {
			// The "##" pattern prints no decimals and rounds half-even, so a value of 2.5 would
			// show as 2.
			return ("Type: " + new DecimalFormat("##").format((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype));
		} else {
			return ("No special venom...");
		}
	}
}
