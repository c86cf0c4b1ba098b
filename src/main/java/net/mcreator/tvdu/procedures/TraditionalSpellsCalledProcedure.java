/*
 * Routes an incantation text to its spell procedure, passing on the caster and position; the match
 * is on the whole string, with case and spaces exactly as written. The plain and "geminum"
 * purification texts call BloodPurification here with the lineage flag false, while the "linea"
 * text goes through PurgaHuncSanguinemLineaProcedure, which casts with it true. Both purification
 * paths cast only for a server-side player.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.BloodPurification;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class TraditionalSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		// Returning on a null text matters: a switch on a null String throws NullPointerException.
		if (entity == null || text == null)
			return;
		// A text such as "Loc" or "loc " with a trailing space matches no case, and nothing
		// happens.
		switch (text) {
			case "aranea" -> FractosAraneaProcedure.execute(world, x, y, z, entity);
			case "asinta" -> AsintaProcedure.execute(world, x, y, z, entity);
			case "coagulum" -> CoagulumProcedure.execute(world, x, y, z, entity);
			case "dele laqueatorem animarum supernaturalem et libera" -> DeleLaqueatoremAnimarumSupernaturalemEtLiberaProcedure.execute(world, x, y, z, entity);
			case "ex nihilo in carnem et ossa" -> ExNihiloInCarnemEtOssaProcedure.execute(world, x, y, z, entity);
			case "fecundare" -> FecundareProcedure.execute(world, x, y, z, entity);
			case "fractos" -> FractosProcedure.execute(world, x, y, z, entity);
			case "frugifer" -> FrugiferProcedure.execute(world, x, y, z, entity);
			// "igini", "igneare" and "ignearo" are distinct texts with distinct procedures; a
			// one-letter difference picks another spell.
			case "igini" -> IginiProcedure.execute(world, x, y, z, entity);
			case "igneare" -> IgneareProcedure.execute(world, x, y, z, entity);
			case "ignearo" -> IgnearoProcedure.execute(world, x, y, z, entity);
			case "immortalis nax" -> ImmortalisNaxProcedure.execute(world, x, y, z, entity);
			case "immotus" -> ImmotusProcedure.execute(world, x, y, z, entity);
			case "loc" -> LocTerraSentuProcedure.execute(world, x, y, z, entity);
			// Whole-string matching keeps "loc nox" from ever running the "loc" spell.
			case "loc nox" -> LocTerraSentuElivaProcedure.execute(world, x, y, z, entity);
			// Calls the caster's own spirit back to life (the ancient revival with no name given).
			case "me ad vitam revoca" -> VitamAdRetournamSpiritumInRevertumProcedure.execute(entity);
			case "operationem huius sanguinis" -> OperationemHuiusSanguinisProcedure.execute(world, x, y, z, entity);
			case "ostende mihi maleficas" -> OstendeMihiMaleficasProcedure.execute(world, x, y, z, entity);
			// The "phasmatos" forms go to their own procedures, not to those of "igneare" and
			// "ignearo".
			case "phasmatos igneare" -> PhasmatosIgneareProcedure.execute(world, x, y, z, entity);
			case "phasmatos ignearo" -> PhasmatosIgnearoProcedure.execute(world, x, y, z, entity);
			case "provectior" -> ProvectiorProcedure.execute(world, x, y, z, entity);
			// Any entity that is not a ServerPlayer, such as a mob or a client-side player, passes
			// through this arm without effect.
			case "purga hunc sanguinem", "purga hunc sanguinem geminum" -> {
				if (entity instanceof ServerPlayer player)
					BloodPurification.cast(player, false);
			}
			case "purga hunc sanguinem linea" -> PurgaHuncSanguinemLineaProcedure.execute(world, x, y, z, entity);
			case "revelio lunaris" -> RevelioLunarisProcedure.execute(world, x, y, z, entity);
			case "revertere ad me" -> RevertereAdMeProcedure.execute(world, x, y, z, entity);
			case "superno anima auceps" -> SupernoAnimaAucepsProcedure.execute(world, x, y, z, entity);
			// Calls another back to life: the resuscitation of the body looked at.
			case "uste ad vitam revoca" -> CoeurBlesseBattreAvecMwenProcedure.execute(world, x, y, z, entity);
			case "venez" -> VenezProcedure.execute(world, x, y, z, entity);
			case "anima aeternitatem dimittat" -> AnimaAeternitatemDimittatProcedure.execute(world, x, y, z, entity);
		}
	}
}
