/*
 * Turns the entity's stored psychic number into a label: 1 Psychic, 2 Immortal, 3
 * Psychic-Immortal, 4 Siren, 5 Psychic-Ruler, and any other number Mortal.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ReturnPsychicTypeProcedure {
	public static String execute(Entity entity) {
		// A null entity yields an empty string, never a label.
		if (entity == null)
			return "";
		// When the entity has no variables record, a new PlayerVariables is used, so its default
		// psychic value decides the label; each branch repeats this lookup.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 1) {
			return ("Psychic");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 2) {
			return ("Immortal");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 3) {
			return ("Psychic-Immortal");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 4) {
			return ("Siren");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 5) {
			return ("Psychic-Ruler");
		} else {
			return ("Mortal");
		}
	}
}
