/*
 * Routes the dark school's spell texts to their procedures, one case per text; most pass world,
 * position and entity, and a few pass only the entity. Nothing is returned and unmatched texts are
 * ignored.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class DarkSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		// Returning on a null text keeps the String switch from throwing.
		if (entity == null || text == null)
			return;
		// The whole text must match, case included, so the short keys that begin longer ones stay
		// distinct: "hashi" and "hashi minit", "lupus" and "lupus nox", "porti" and "portinas"
		// each run their own procedure.
		switch (text) {
			case "corum spiritus" -> CorumSpiritusProhiberaProcedure.execute(world, x, y, z, entity);
			case "bloo vek ek" -> BlooVekEkProcedure.execute(world, x, y, z, entity);
			case "debilitat" -> HocCinisDebilitatProcedure.execute(world, x, y, z, entity);
			case "filia maximo" -> FiliaMaximoProcedure.execute(world, x, y, z, entity);
			case "fulgur pluvia" -> FulgurPluviaProcedure.execute(world, x, y, z, entity);
			// The four hashi and lupus routes take only the entity, so a new route copied from
			// them would not receive the world or position.
			case "hashi" -> HashiNvgidgiaNvasdiProcedure.execute(entity);
			case "hashi minit" -> HashiNvgidgiaNvasdiMinitProcedure.execute(entity);
			case "lupus" -> EiiceLupusProcedure.execute(entity);
			case "lupus nox" -> EiiceLupusNoxProcedure.execute(entity);
			case "ohun" -> OhunPadaProcedure.execute(world, x, y, z, entity);
			// Long keys such as this one must be sent in full; a shortened form like "operationem"
			// matches no case.
			case "operationem huius sanguinis maximo" -> OperationemHuiusSanguinisInDepthSpellProcedure.execute(world, x, y, z, entity);
			case "porti" -> NexaPortiProcedure.execute(world, x, y, z, entity);
			case "portinas" -> NexaPortiNoxProcedure.execute(world, x, y, z, entity);
			case "resistus" -> ResistusProcedure.execute(world, x, y, z, entity);
			case "retexamus sanguinem maledictum" -> PhasmatosRetexamusSanguinemMaledictumProcedure.execute(world, x, y, z, entity);
			case "sine" -> SineAirProcedure.execute(world, x, y, z, entity);
			case "viribus" -> ViribusProcedure.execute(world, x, y, z, entity);
		}
	}
}
