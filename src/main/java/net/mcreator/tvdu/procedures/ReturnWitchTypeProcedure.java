/*
 * Labels the entity's witch kind from its witch number (1, 2 or 3), switching to a combined
 * werewolf label when the werewolf number is 2 or more but not 5; every other witch number gives
 * Human.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ReturnWitchTypeProcedure {
	public static String execute(Entity entity) {
		// A null entity returns an empty string.
		if (entity == null)
			return "";
		// Each combined case is tested before its plain case, since the plain test would also
		// match. For example, witch 1 with werewolf 3 gives Witch-Werewolf, while witch 1 with
		// werewolf 1 or 5 falls through to Witch.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 1
				&& ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2
						&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5)) {
			return ("Witch-Werewolf");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 1) {
			return ("Witch");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 2
				&& ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2
						&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5)) {
			// Same werewolf range as above: witch 2 with werewolf 2 gives Were-witch, with
			// werewolf 5 gives Loophole Witch.
			return ("Were-witch");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 2) {
			return ("Loophole Witch");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3
				&& ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2
						&& (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf != 5)) {
			// Witch 3 with werewolf 4 gives Siphoner-Werewolf; with werewolf 0 it gives Siphoner.
			return ("Siphoner-Werewolf");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3) {
			return ("Siphoner");
		} else {
			return ("Human");
		}
	}
}
