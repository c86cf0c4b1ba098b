/*
 * Turns the entity's stored werewolf number into a label: 1 Untriggered-Wolf, 2 Werewolf, 3
 * Enhanced-Werewolf, 4 Cursed-Werewolf, 5 Bound-Wolf, and any other number Human.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ReturnWerewolfTypeProcedure {
	public static String execute(Entity entity) {
		// A null entity gives an empty string rather than Human.
		if (entity == null)
			return "";
		// Each comparison reads the variables afresh, using a new PlayerVariables when the entity
		// has none.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1) {
			return ("Untriggered-Wolf");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 2) {
			return ("Werewolf");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 3) {
			return ("Enhanced-Werewolf");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 4) {
			return ("Cursed-Werewolf");
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 5) {
			return ("Bound-Wolf");
		} else {
			return ("Human");
		}
	}
}
