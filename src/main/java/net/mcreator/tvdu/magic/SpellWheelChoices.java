/*
 * Holds a fixed list of spell phrases as plain strings, with no logic of its own.
 */
package net.mcreator.tvdu.magic;

/**
 * Constant holder only; the private constructor prevents instances.
 */
public final class SpellWheelChoices {
	private SpellWheelChoices() {
	}

	/**
	 * Phrases are lowercase and may contain spaces, commas, periods and apostrophes. Each fits
	 * within SpellWheelRules.MAX_TEXT (96), so none is blanked by the length check in
	 * SpellWheelData.load. Some differ in spacing from the LEGACY cooldown keys in SpellCooldowns,
	 * for example "annos detineo" here and "annosdetineo" there, so the two lists do not match
	 * string for string.
	 */
	public static final String[] SPELLS = {
			"palum in cor tuum", "die krafte des himmels in mein geuer", "von meinem feuer in den himmel", "lamina ossea sanguinis ad infernum dissolvendum", "allocatre sanguines curanturam",
			"harae tamai kioku yomigaerashi tamae", "magia mea dimitte", "lupus", "lupus nox", "lupus ligare", "lupus solvere", "hashi", "hashi minit", "veni ad me sanguine", "veni ad me nomine",
			"anima mea peregrinatur", "anima mea redeat", "tenebris anima vestra", "fian en che en kanu", "phasmatos sanguine infudare corra", "ancestres potestatem ad me",
			"oculos spirituum aperi", "la ma me dicie, dic ka lore", "se que atrae us van el brun'en", "pelle tenebras in tenebras", "magia tollux de terras",
			"chire apa ak po. ak konkeri. ak po arreter majik sa a", "nemo unus animabus carnem", "magia in obiectum", "magia ex obiecto", "obiectum maledico", "verbena dispergo",
			"aconitum dispergo", "sanguinem originis necto", "sanguinem originis solvo", "originem vitae revoco", "sanguinem stirpis solvo", "sanguinem stirpis necto",
			"phasmatos redux redismo sus terra", "vitam ad retournam spiritum in revertum", "hollow form", "sanguis vinculum frange", "ignis vestigium", "oculis animae", "locus revela",
			"acus sequere", "tenebris infinitis me aperio", "venenum exhaure", "venenum exhaure omnes", "somnus omnes", "mortis debilibus", "venenum infunde", "venenum infunde omnes",
			"cor evellere omnes", "vespertilio velum", "ad sodalem transire", "munus ad sodalem", "vita covenis serva", "vitae covenis necto", "sacrificium exhauri", "sacrificium solve",
			"sacrificium onera", "sacrificium libera", "anima aeternitatem dimittat",
			"annos detineo", "annos detineo nas", "annos detineo nox", "aqua respiratio", "aranea", "asinta", "avita exari", "blind", "bloo vek ek", "breatvis shamil", "burn",
			"caeli", "celeri reparatione", "celeritas", "coagulum", "conjunctio", "corum spiritus", "debilitat", "decorum", "dele laqueatorem animarum supernaturalem et libera", "drown",
			"ex nihilo in carnem et ossa", "ex terra mortuorum", "exhaurio", "fall", "fecundare", "ferrum crude vocem audi", "filia maximo", "fractos", "frugifer", "fulgur pluvia",
			"gratas", "gravibus traditur", "hic mundus conservandus est", "idoti", "igini", "igneare", "ignearo", "igni", "igni nox", "ignis", "immortalis nax", "immotus", "incendia",
			"invisique", "invisque saeclum", "invocatis kirke naturalium", "lanuae tibi", "likout", "loc", "loc nox", "lunairs", "lunaris", "maledium hypnum", "manus aperi",
			"me ad veni", "me ad vitam revoca", "menedek qual suurenta", "monile solare", "motus", "move", "nisiyi", "nocturna", "non vitalis", "noxxus", "nri", "nunc me abscondo",
			"nunc te revelabo", "nunc te revelabo extrmus", "occulta tutela", "ohun", "operationem huius sanguinis", "operationem huius sanguinis maximo", "ossox",
			"ostende mihi maleficas", "pain", "phantamogriphia decorum", "phasmatos gratas", "phasmatos igneare", "phasmatos ignearo", "phasmatos incendia", "phasmatos invisique",
			"phasmatos motus", "phasmatos oculacs", "phasmatos ossox", "phasmatos vados", "porti", "portinas", "provectior", "purga hunc sanguinem", "purga hunc sanguinem geminum",
			"purga hunc sanguinem linea", "raise", "raptre", "refectionem innata", "reparus", "reparus nox", "resistus", "resistus kinto", "retexamus sanguinem maledictum",
			"revelio lunaris", "revelium arcananum", "revertere ad me", "reverti immortalitatis", "rot", "sal bestias arceo", "sal bestias contineo", "sal dissolvo", "sal fortifica",
			"sal homines arceo", "sal homines contineo", "sal hostes arceo", "sal hostes contineo", "sal lupos arceo", "sal lupos contineo", "sal magos arceo", "sal magos contineo",
			"sal omnes contineo", "sal protego", "sal sanguinem arceo", "sal sanguinem contineo", "salus sodalitati meae", "sanguinem desimilus", "sanguines vinciant", "saturus",
			"schrecklichen", "secundo cutis", "serva animam meam", "signum venator", "sine", "sinu", "siste tempus", "sol", "solaris circuli", "solaris protega", "soute", "starve",
			"superno anima auceps", "tempus retrorsum volvere", "tintinnabulum cochlearis", "traversum mortalis", "ubi es", "ubi maiorum", "ubi naturam", "umwandlung",
			"uste ad vitam revoca", "vados", "valictro", "venator exsurge", "venez", "veni ad me", "veni ad me coetus meus", "videt", "viribus", "vis sera portus", "vita effusio",
			"vitam bestiae tollere", "vitto brosche tarem car manifesto fen", "volare", "von asche zu knochen"
	};
}
