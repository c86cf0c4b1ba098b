/*
 * Turns the entity's stored vampire number into a label; numbers 1 to 11 each have their own name
 * and every other number, such as 0 or 12, gives Human.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ReturnVampireTypeProcedure {
	public static String execute(Entity entity) {
		// A null entity returns an empty string instead of Human, so an empty result means no
		// entity.
		if (entity == null)
			return "";
		// Every branch fetches the variables again, falling back to a new PlayerVariables when
		// none exist, so a value with no match is looked up eleven times before Human is returned.
		// Adding a type means adding a branch here, keeping the catch-all Human last.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 1) {
			return ("Vampire");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 2) {
			return ("Hybrid");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 3) {
			return ("Heretic");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 4) {
			return ("Original");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 5) {
			return ("Original-Hybrid");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 6) {
			return ("Original-Heretic");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 7) {
			return ("Tribrid");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 8) {
			return ("Beast-Original");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 9) {
			return ("Beast-Hybrid");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 10) {
			return ("Beast-Heretic");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 11) {
			return ("Beast-Tribrid");
		} else {
			return ("Human");
		}
	}
}
