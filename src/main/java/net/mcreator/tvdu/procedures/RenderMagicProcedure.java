/*
 * Shows the magicmax variable rounded half-even to a whole number (2.5 gives "2"), or an empty
 * string when the entity is null.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class RenderMagicProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (new DecimalFormat("##")).format((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).magicmax));
	}
}
