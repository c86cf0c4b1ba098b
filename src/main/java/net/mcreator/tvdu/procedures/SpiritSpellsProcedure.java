package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class SpiritSpellsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		switch (text) {
			case "Incendia" -> PhasmatosIncendiaProcedure.execute(world, x, y, z, entity);
			case "Phasmatos Incendia" -> PhasmatosIncendiaProcedure.execute(world, x, y, z, entity);
			case "Lunaris" -> PhasmatosNullusLunarisArdebitProcedure.execute(world, x, y, z, entity);
			case "lunairs" -> PhasmatosNullusLunarisArdebitProcedure.execute(world, x, y, z, entity);
			case "monile solare" -> PhasmatosNullusMonileSolareProcedure.execute(world, x, y, z, entity);
			case "sol" -> PhasmatosNullusSolArdebitProcedure.execute(world, x, y, z, entity);
			case "Phasmatos Gratas" -> PhasmatosGratasProcedure.execute(world, x, y, z, entity);
			case "gratas" -> PhasmatosGratasProcedure.execute(world, x, y, z, entity);
			case "ignis" -> PhasmatosGratasIgnisCaeliProcedure.execute(world, x, y, z, entity);
			case "Phasmatos Motus" -> PhasmatosMotusProcedure.execute(world, x, y, z, entity);
			case "motus" -> PhasmatosMotusProcedure.execute(world, x, y, z, entity);
			case "Phasmatos Ossox" -> PhasmatosOssoxProcedure.execute(world, x, y, z, entity);
			case "ossox" -> PhasmatosOssoxProcedure.execute(world, x, y, z, entity);
			case "Phasmatos Vados" -> PhasmatosVadosProcedure.execute(world, x, y, z, entity);
			case "vados" -> PhasmatosVadosProcedure.execute(world, x, y, z, entity);
			case "invisique" -> PhasmatosInvisiqueProcedure.execute(world, x, y, z, entity);
			case "phasmatos invisique" -> PhasmatosInvisiqueProcedure.execute(world, x, y, z, entity);
			case "raptre" -> PhasmatosRaptreProcedure.execute(world, x, y, z, entity);
			// Fire (Incendia's), sight in the dark (Nocturna's), the glamour taken from held blood,
			// Motus's force that opens doors, invisibility, and the eyes that see spirits.
			case "igni" -> PhasmatosIncendiaProcedure.execute(world, x, y, z, entity);
			case "videt" -> NocturnaKintoProcedure.execute(world, x, y, z, entity);
			case "decorum" -> TriggerGlamourProcedure.execute(x, y, z, entity);
			case "phantamogriphia decorum" -> TriggerGlamourProcedure.execute(x, y, z, entity);
			case "Vis sera portus" -> PhasmatosMotusProcedure.execute(world, x, y, z, entity);
			case "invisque saeclum" -> PhasmatosInvisiqueProcedure.execute(world, x, y, z, entity);
			case "phasmatos oculacs" -> PhasmatosOculacsProcedure.execute(world, x, y, z, entity);
		}
	}
}
