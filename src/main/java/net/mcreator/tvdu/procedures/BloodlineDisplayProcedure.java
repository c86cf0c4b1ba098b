/*
 * Builds the bloodline name shown for an entity: a custom display name for the unknown bloodline,
 * otherwise the name of the Bloodline looked up by id, or "None".
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.Bloodline;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;

public class BloodlineDisplayProcedure {

	public static String execute(Entity entity) {
		if (entity == null) return "";
	
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(entity);
		// Math.abs sends a negative id to the same lookup as its positive value, so -2 and 2 give
		// the same entry.
		Bloodline general = Bloodline.byId(Math.abs(vars.bloodline));
	
		// A blank custom name falls through to the general lookup.
		if (vars.bloodline == Bloodline.UNKNOWN.id && !vars.bloodlinedisplayname.isBlank()) {
			return vars.bloodlinedisplayname;
		}
	
		return general == null ? "None" : general.displayName;
	}

}
