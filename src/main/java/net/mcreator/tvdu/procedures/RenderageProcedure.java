/*
 * Builds the age text for an entity from its player capability: age alone, or age and immortalage
 * separated by a slash when Immortality.isImmortal is true.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class RenderageProcedure {
	/**
	 * A null entity gives an empty string. DecimalFormat("##") prints no fraction digits and
	 * rounds half-even, so age 17.5 and immortalage 120.4 give "18/120".
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return Immortality.isImmortal(entity) ? new DecimalFormat("##").format(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).age) + "/"
				+ new DecimalFormat("##").format(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).immortalage) : new DecimalFormat("##").format(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).age);
	}
}
