/*
 * Routes the ancestral school's spell texts to their procedures, one case per text, passing the
 * world, position and entity through unchanged. There is no state and no return value, so a caller
 * cannot tell whether a text matched.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class AncestralSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		// A String switch on null would throw, so a null text returns before the switch.
		if (entity == null || text == null)
			return;
		// Arrow cases never fall through, and keys are whole, case-sensitive strings, so "annos
		// detineo", "annos detineo nas" and "annos detineo nox" are three separate routes; "annos
		// detineo nox" runs only AnnosDetineoNoxProcedure, and "Annos detineo" matches nothing.
		switch (text) {
			case "ex terra mortuorum" -> ExTerraMortuorumProcedure.execute(world, x, y, z, entity);
			case "annos detineo" -> AnnosDetineoProcedure.execute(world, x, y, z, entity);
			case "annos detineo nas" -> AnnosDetineoNasProcedure.execute(world, x, y, z, entity);
			case "annos detineo nox" -> AnnosDetineoNoxProcedure.execute(world, x, y, z, entity);
			// Several keys differ from the class they run, e.g. "conjunctio" runs
			// MagicaeConjunctioProcedure and "serva animam meam" runs ServaProcedure, so search by
			// the text, not the class name, when changing a route.
			case "conjunctio" -> MagicaeConjunctioProcedure.execute(world, x, y, z, entity);
			case "ferrum crude vocem audi" -> FerrumCrudeVocemAudiProcedure.execute(world, x, y, z, entity);
			case "me ad veni" -> MeAdVeniProcedure.execute(world, x, y, z, entity);
			case "noxxus" -> NoxxusProcedure.execute(world, x, y, z, entity);
			case "nunc me abscondo" -> NuncMeAbscondoProcedure.execute(world, x, y, z, entity);
			case "nunc te revelabo" -> NuncTeRevelaboProcedure.execute(world, x, y, z, entity);
			case "nunc te revelabo extrmus" -> NuncTeRevelaboExtrmusProcedure.execute(world, x, y, z, entity);
			case "reverti immortalitatis" -> RevertiImmortalitatisProcedure.execute(world, x, y, z, entity);
			case "sanguines vinciant" -> SanguinesVinciantProcedure.execute(world, x, y, z, entity);
			case "serva animam meam" -> ServaProcedure.execute(world, x, y, z, entity);
			case "ubi es" -> UbiEsProcedure.execute(world, x, y, z, entity);
			case "ubi maiorum" -> UbiMaiorumProcedure.execute(world, x, y, z, entity);
			case "valictro" -> ValictroProcedure.execute(world, x, y, z, entity);
			case "veni ad me" -> VeniAdMeProcedure.execute(world, x, y, z, entity);
			case "vitam bestiae tollere" -> VitamBestiaeTollereProcedure.execute(world, x, y, z, entity);
		}
	}
}
