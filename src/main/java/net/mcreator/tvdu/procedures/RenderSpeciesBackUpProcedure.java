/*
 * Turns the player's species variables into a display label, testing vampire first, then witch,
 * then werewolf, then psychic. The first variable that is at least 1 decides the branch, and later
 * variables are not consulted, except that the witch branch also reads werewolf. Two cases end at
 * the closing "Human" return: a value that matches no label inside its branch, and an entity whose
 * four variables are all below 1. A null entity gives an empty string.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class RenderSpeciesBackUpProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Vampire outranks everything, so vampire 2 with werewolf 3 still gives "Hybrid". Values 1
		// to 11 each have a label, while vampire 12 matches none and falls out to "Human".
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire) >= 1) {
			if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 11) {
				return "Beast-Tribrid";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 10) {
				return "Beast-Heretic";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 9) {
				return "Beast-Hybrid";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 8) {
				return "Beast";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 7) {
				return "Original-Tribrid";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 6) {
				return "Original-Heretic";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 5) {
				return "Original-Hybrid";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 4) {
				return "Original";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 3) {
				return "Heretic";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 2) {
				return "Hybrid";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire)) == 1) {
				return "Vampire";
			}
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch) >= 1) {
			if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch)) == 1) {
				return "Witch";
			} else if ((((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch)) == 2)
					&& ((((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 0)
							|| (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 1)
							|| (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 5))) {
				return "Witch";
			} else if ((((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch)) == 2)
					&& (((((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) >= 2)
							&& (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) <= 4)))) {
				return "Werewitch";
			} else if ((((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch)) == 3)
					&& (((((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) >= 2)
							&& (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) <= 4)))) {
				return "Siphoner-Werewitch";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).witch)) == 3) {
				return "Siphoner";
			}
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf) >= 1) {
			if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 1) {
				return "Human";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 2) {
				return "Werewolf";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 3) {
				return "Enhanced-Wolf";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 4) {
				return "Cursed-Wolf";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).werewolf)) == 5) {
				return "Binded-Wolf";
			}
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic) >= 1) {
			if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic)) == 1) {
				return "Psychic";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic)) == 2) {
				return "Immortal";
			} else if (((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).psychic)) == 3) {
				return "Immortal-Psychic";
			}
		}
		// Shared fallback for unmatched values and for entities with no species set.
		return "Human";
	}
}
