/*
 * Turns a raw spell string into a list of routes, each pairing a handler name with the text to
 * hand to that handler. routes first runs the input through normalize and then matches the result
 * exactly against string case labels. Lookup therefore ignores letter case and surrounding
 * whitespace, but not the spacing inside the phrase. Most spells yield one route and a few yield
 * several in a fixed order; anything unmatched yields an empty list rather than null.
 */
package net.mcreator.tvdu.magic;

import java.util.List;
import java.util.Locale;

/**
 * Maps a spoken spell, after normalisation, to the handlers that cast it instantly.
 * Unknown spells map to an empty list.
 */
public final class QuickCastSpells {

	/**
	 * One dispatch target: handler is the name of the procedure to run and text is the spell
	 * string passed to it. text usually equals the normalised key but not always, because some
	 * Spirit and Chip entries carry capitalised text such as "Incendia" or "Lanuae Tibi", so a
	 * handler receives exactly the casing written here.
	 */
	public record Route(String handler, String text) {
	}

	/**
	 * Only static lookups are offered, so no instances are made.
	 */
	private QuickCastSpells() {
	}

	/**
	 * Null becomes the empty string so callers need no null check. Otherwise leading and trailing
	 * whitespace is trimmed and letters are lower-cased with Locale.ROOT, which keeps the result
	 * independent of the default locale. For example "  Celeritas " becomes "celeritas", while
	 * "igni  nox" with two inner spaces keeps both spaces and will not match "igni nox".
	 */
	public static String normalize(String spell) {
		return spell == null ? "" : spell.trim().toLowerCase(Locale.ROOT);
	}

	public static List<Route> routes(String spell) {
		// Matching is on the whole normalised string, not by prefix, so "hashi" and "hashi minit",
		// or "lupus" and "lupus nox", are separate spells with separate routes. Java rejects
		// duplicate string case labels at compile time, so each key can appear once only, and a
		// spell that needs several handlers must list them inside one case. Every branch returns
		// an immutable List.of, so callers cannot add or remove routes.
		return switch (normalize(spell)) {
			// Potion group: each entry sends its own lower-case key as text to
			// PotionSpellsCalledProcedure.
			case "aqua respiratio" -> List.of(new Route("PotionSpellsCalledProcedure", "aqua respiratio"));
			case "celeritas" -> List.of(new Route("PotionSpellsCalledProcedure", "celeritas"));
			case "gravibus traditur" -> List.of(new Route("PotionSpellsCalledProcedure", "gravibus traditur"));
			case "igni nox" -> List.of(new Route("PotionSpellsCalledProcedure", "igni nox"));
			case "nocturna" -> List.of(new Route("PotionSpellsCalledProcedure", "nocturna"));
			case "resistus kinto" -> List.of(new Route("PotionSpellsCalledProcedure", "resistus kinto"));
			case "saturus" -> List.of(new Route("PotionSpellsCalledProcedure", "saturus"));

			// Dark group, all routed to DarkSpellsCalledProcedure with the key as text; "resistus"
			// below is the one entry in this group that also reaches other handlers.
			case "corum spiritus" -> List.of(new Route("DarkSpellsCalledProcedure", "corum spiritus"));
			case "bloo vek ek" -> List.of(new Route("DarkSpellsCalledProcedure", "bloo vek ek"));
			case "debilitat" -> List.of(new Route("DarkSpellsCalledProcedure", "debilitat"));
			case "filia maximo" -> List.of(new Route("DarkSpellsCalledProcedure", "filia maximo"));
			case "fulgur pluvia" -> List.of(new Route("DarkSpellsCalledProcedure", "fulgur pluvia"));
			case "hashi" -> List.of(new Route("DarkSpellsCalledProcedure", "hashi"));
			case "hashi minit" -> List.of(new Route("DarkSpellsCalledProcedure", "hashi minit"));
			case "lupus" -> List.of(new Route("DarkSpellsCalledProcedure", "lupus"));
			case "lupus nox" -> List.of(new Route("DarkSpellsCalledProcedure", "lupus nox"));
			case "ohun" -> List.of(new Route("DarkSpellsCalledProcedure", "ohun"));
			// This key is distinct from "operationem huius sanguinis" further down, which goes to
			// TraditionalSpellsCalledProcedure, so the trailing "maximo" changes the handler.
			case "operationem huius sanguinis maximo" ->
				List.of(new Route("DarkSpellsCalledProcedure", "operationem huius sanguinis maximo"));
			case "porti" -> List.of(new Route("DarkSpellsCalledProcedure", "porti"));
			case "portinas" -> List.of(new Route("DarkSpellsCalledProcedure", "portinas"));
			// Three routes in the order Dark, Enchantment, Potion, and callers that walk the list
			// see them in that order. "resistus kinto" is a separate single-route key in the
			// Potion group and is not affected.
			case "resistus" -> List.of(new Route("DarkSpellsCalledProcedure", "resistus"),
					new Route("EnchantmentSpellsCalledProcedure", "resistus"),
					new Route("PotionSpellsCalledProcedure", "resistus"));
			case "retexamus sanguinem maledictum" ->
				List.of(new Route("DarkSpellsCalledProcedure", "retexamus sanguinem maledictum"));
			case "sine" -> List.of(new Route("DarkSpellsCalledProcedure", "sine"));
			case "viribus" -> List.of(new Route("DarkSpellsCalledProcedure", "viribus"));

			// These Spirit entries pass capitalised text ("Incendia", "Lunaris") even though the
			// key is lower case.
			case "incendia" -> List.of(new Route("SpiritSpellsProcedure", "Incendia"));
			case "lunaris" -> List.of(new Route("SpiritSpellsProcedure", "Lunaris"));
			case "monile solare" -> List.of(new Route("SpiritSpellsProcedure", "monile solare"));
			case "phantamogriphia decorum" ->
				List.of(new Route("SpiritSpellsProcedure", "phantamogriphia decorum"));
			// The only entry routed to VengeSpellsCalledProcedure.
			case "vita effusio" -> List.of(new Route("VengeSpellsCalledProcedure", "vita effusio"));

			// Traditional group, all sent to TraditionalSpellsCalledProcedure with the key as
			// text. Near-identical keys such as "igneare" and "ignearo", or "purga hunc sanguinem"
			// with and without "geminum" or "linea", are each their own exact match.
			case "aranea" -> List.of(new Route("TraditionalSpellsCalledProcedure", "aranea"));
			case "asinta" -> List.of(new Route("TraditionalSpellsCalledProcedure", "asinta"));
			case "coagulum" -> List.of(new Route("TraditionalSpellsCalledProcedure", "coagulum"));
			case "dele laqueatorem animarum supernaturalem et libera" -> List.of(
					new Route("TraditionalSpellsCalledProcedure",
							"dele laqueatorem animarum supernaturalem et libera"));
			case "ex nihilo in carnem et ossa" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "ex nihilo in carnem et ossa"));
			case "fecundare" -> List.of(new Route("TraditionalSpellsCalledProcedure", "fecundare"));
			case "fractos" -> List.of(new Route("TraditionalSpellsCalledProcedure", "fractos"));
			case "frugifer" -> List.of(new Route("TraditionalSpellsCalledProcedure", "frugifer"));
			case "igini" -> List.of(new Route("TraditionalSpellsCalledProcedure", "igini"));
			case "igneare" -> List.of(new Route("TraditionalSpellsCalledProcedure", "igneare"));
			case "ignearo" -> List.of(new Route("TraditionalSpellsCalledProcedure", "ignearo"));
			case "immortalis nax" -> List.of(new Route("TraditionalSpellsCalledProcedure", "immortalis nax"));
			case "immotus" -> List.of(new Route("TraditionalSpellsCalledProcedure", "immotus"));
			case "loc" -> List.of(new Route("TraditionalSpellsCalledProcedure", "loc"));
			case "loc nox" -> List.of(new Route("TraditionalSpellsCalledProcedure", "loc nox"));
			case "me ad vitam revoca" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "me ad vitam revoca"));
			case "operationem huius sanguinis" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "operationem huius sanguinis"));
			case "ostende mihi maleficas" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "ostende mihi maleficas"));
			// "phasmatos igneare" and "phasmatos ignearo" go to the Traditional handler, while the
			// other "phasmatos" keys further down go to SpiritSpellsProcedure.
			case "phasmatos igneare" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "phasmatos igneare"));
			case "phasmatos ignearo" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "phasmatos ignearo"));
			case "provectior" -> List.of(new Route("TraditionalSpellsCalledProcedure", "provectior"));
			case "purga hunc sanguinem" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "purga hunc sanguinem"));
			case "purga hunc sanguinem geminum" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "purga hunc sanguinem geminum"));
			case "purga hunc sanguinem linea" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "purga hunc sanguinem linea"));
			case "revelio lunaris" -> List.of(new Route("TraditionalSpellsCalledProcedure", "revelio lunaris"));
			case "revertere ad me" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "revertere ad me"));
			case "superno anima auceps" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "superno anima auceps"));
			case "uste ad vitam revoca" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "uste ad vitam revoca"));
			case "venez" -> List.of(new Route("TraditionalSpellsCalledProcedure", "venez"));

			// Ancestral group, all sent to AncestralSpellsCalledProcedure; "annos detineo" and its
			// "nas" and "nox" variants are three separate keys.
			case "ex terra mortuorum" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "ex terra mortuorum"));
			case "annos detineo" -> List.of(new Route("AncestralSpellsCalledProcedure", "annos detineo"));
			case "annos detineo nas" -> List.of(new Route("AncestralSpellsCalledProcedure", "annos detineo nas"));
			case "annos detineo nox" -> List.of(new Route("AncestralSpellsCalledProcedure", "annos detineo nox"));
			case "conjunctio" -> List.of(new Route("AncestralSpellsCalledProcedure", "conjunctio"));
			case "ferrum crude vocem audi" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "ferrum crude vocem audi"));
			case "me ad veni" -> List.of(new Route("AncestralSpellsCalledProcedure", "me ad veni"));
			case "noxxus" -> List.of(new Route("AncestralSpellsCalledProcedure", "noxxus"));
			case "nunc me abscondo" -> List.of(new Route("AncestralSpellsCalledProcedure", "nunc me abscondo"));
			case "nunc te revelabo" -> List.of(new Route("AncestralSpellsCalledProcedure", "nunc te revelabo"));
			case "nunc te revelabo extrmus" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "nunc te revelabo extrmus"));
			case "reverti immortalitatis" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "reverti immortalitatis"));
			case "sanguines vinciant" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "sanguines vinciant"));
			case "serva animam meam" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "serva animam meam"));
			case "ubi es" -> List.of(new Route("AncestralSpellsCalledProcedure", "ubi es"));
			case "ubi maiorum" -> List.of(new Route("AncestralSpellsCalledProcedure", "ubi maiorum"));
			case "valictro" -> List.of(new Route("AncestralSpellsCalledProcedure", "valictro"));
			case "veni ad me" -> List.of(new Route("AncestralSpellsCalledProcedure", "veni ad me"));
			case "vitam bestiae tollere" ->
				List.of(new Route("AncestralSpellsCalledProcedure", "vitam bestiae tollere"));

			// The only entry routed to CovenSpellsProcedure. It does not collide with "veni ad me"
			// above because matching is on the full string.
			case "veni ad me coetus meus" ->
				List.of(new Route("CovenSpellsProcedure", "veni ad me coetus meus"));

			// Utility group, passed through with the key as text.
			case "hic mundus conservandus est" ->
				List.of(new Route("UtilitySpellsCalledProcedure", "hic mundus conservandus est"));
			case "manus aperi" -> List.of(new Route("UtilitySpellsCalledProcedure", "manus aperi"));
			case "occulta tutela" -> List.of(new Route("UtilitySpellsCalledProcedure", "occulta tutela"));
			case "salus sodalitati meae" ->
				List.of(new Route("UtilitySpellsCalledProcedure", "salus sodalitati meae"));

			// Muse group: four short keys, each sent unchanged.
			case "caeli" -> List.of(new Route("MuseSpellsCalledProcedure", "caeli"));
			case "idoti" -> List.of(new Route("MuseSpellsCalledProcedure", "idoti"));
			case "nri" -> List.of(new Route("MuseSpellsCalledProcedure", "nri"));
			case "sinu" -> List.of(new Route("MuseSpellsCalledProcedure", "sinu"));

			// Chip group: most texts are title-cased ("Lanuae Tibi", "Reparus Nox", "Volare"),
			// while "non vitalis" and "tintinnabulum cochlearis" stay lower case.
			case "non vitalis" -> List.of(new Route("ChipSpellsCalledProcedure", "non vitalis"));
			case "lanuae tibi" -> List.of(new Route("ChipSpellsCalledProcedure", "Lanuae Tibi"));
			case "menedek qual suurenta" -> List.of(new Route("ChipSpellsCalledProcedure", "Menedek Qual Suurenta"));
			// Two routes: the Chip handler gets "Reparus" and TransfigurationSpellsCalledProcedure
			// gets "reparus", so the same spell reaches each handler with different casing.
			case "reparus" -> List.of(new Route("ChipSpellsCalledProcedure", "Reparus"),
					new Route("TransfigurationSpellsCalledProcedure", "reparus"));
			case "reparus nox" ->
				List.of(new Route("ChipSpellsCalledProcedure", "Reparus Nox"));
			case "tintinnabulum cochlearis" ->
				List.of(new Route("ChipSpellsCalledProcedure", "tintinnabulum cochlearis"));
			case "volare" -> List.of(new Route("ChipSpellsCalledProcedure", "Volare"));

			// More Spirit entries. The "phasmatos ..." forms carry title-cased text, while the
			// bare forms after them ("gratas", "motus", "vados") keep the lower-case key, so
			// "phasmatos motus" and "motus" are distinct spells with distinct text.
			case "phasmatos gratas" -> List.of(new Route("SpiritSpellsProcedure", "Phasmatos Gratas"));
			case "phasmatos incendia" -> List.of(new Route("SpiritSpellsProcedure", "Phasmatos Incendia"));
			case "phasmatos motus" -> List.of(new Route("SpiritSpellsProcedure", "Phasmatos Motus"));
			case "phasmatos ossox" -> List.of(new Route("SpiritSpellsProcedure", "Phasmatos Ossox"));
			case "phasmatos vados" -> List.of(new Route("SpiritSpellsProcedure", "Phasmatos Vados"));
			case "vis sera portus" ->
				List.of(new Route("SpiritSpellsProcedure", "Vis sera portus"));
			case "decorum" -> List.of(new Route("SpiritSpellsProcedure", "decorum"));
			case "gratas" -> List.of(new Route("SpiritSpellsProcedure", "gratas"));
			case "igni" -> List.of(new Route("SpiritSpellsProcedure", "igni"));
			case "ignis" -> List.of(new Route("SpiritSpellsProcedure", "ignis"));
			case "invisique" -> List.of(new Route("SpiritSpellsProcedure", "invisique"));
			case "invisque saeclum" -> List.of(new Route("SpiritSpellsProcedure", "invisque saeclum"));
			// "lunairs" is its own key with its own text, separate from "lunaris" above, which
			// sends "Lunaris".
			case "lunairs" -> List.of(new Route("SpiritSpellsProcedure", "lunairs"));
			case "motus" -> List.of(new Route("SpiritSpellsProcedure", "motus"));
			case "ossox" -> List.of(new Route("SpiritSpellsProcedure", "ossox"));
			case "phasmatos invisique" ->
				List.of(new Route("SpiritSpellsProcedure", "phasmatos invisique"));
			case "phasmatos oculacs" ->
				List.of(new Route("SpiritSpellsProcedure", "phasmatos oculacs"));
			case "raptre" -> List.of(new Route("SpiritSpellsProcedure", "raptre"));
			case "sol" -> List.of(new Route("SpiritSpellsProcedure", "sol"));
			case "vados" -> List.of(new Route("SpiritSpellsProcedure", "vados"));
			case "videt" -> List.of(new Route("SpiritSpellsProcedure", "videt"));

			// This key sits among the Xenon entries but routes to
			// TraditionalSpellsCalledProcedure.
			case "anima aeternitatem dimittat" ->
				List.of(new Route("TraditionalSpellsCalledProcedure", "anima aeternitatem dimittat"));
			case "schrecklichen" -> List.of(new Route("XenonSpellsCalledProcedure", "schrecklichen"));
			case "umwandlung" -> List.of(new Route("XenonSpellsCalledProcedure", "umwandlung"));
			case "von asche zu knochen" ->
				List.of(new Route("XenonSpellsCalledProcedure", "von asche zu knochen"));

			// Single-word expression spells, each passed to ExpressionSpellsSimpleProcedure in its
			// normalised form.
			case "blind" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "blind"));
			case "burn" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "burn"));
			case "drown" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "drown"));
			case "fall" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "fall"));
			case "move" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "move"));
			case "pain" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "pain"));
			case "raise" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "raise"));
			case "rot" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "rot"));
			case "starve" -> List.of(new Route("ExpressionSpellsSimpleProcedure", "starve"));

			case "refectionem innata" -> List.of(new Route("RickySpellsCalledProcedure", "refectionem innata"));
			case "celeri reparatione" -> List.of(new Route("RickySpellsCalledProcedure", "celeri reparatione"));
			case "secundo cutis" -> List.of(new Route("RickySpellsCalledProcedure", "secundo cutis"));

			// The only entry routed to VoodooSpellsCalledProcedure.
			case "soute" -> List.of(new Route("VoodooSpellsCalledProcedure", "soute"));

			// Anything unmatched, including the empty string produced from null or whitespace-only
			// input, yields an empty immutable list, so callers can iterate the result without a
			// null check.
			default -> List.of();
		};
	}
}
