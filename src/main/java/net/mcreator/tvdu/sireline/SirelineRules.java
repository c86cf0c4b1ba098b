package net.mcreator.tvdu.sireline;

public final class SirelineRules {
	private SirelineRules() {}

	/** Empty-name sentinels ("" , null, none) collapse to one state. */
	public static String clean(String name) {
		if (name == null)
			return "";
		String trimmed = name.trim();
		// Input is trimmed first, so " None " becomes "". The two-quote literal is matched
		// exactly.
		return trimmed.equals("\"\"") || trimmed.equalsIgnoreCase("null") || trimmed.equalsIgnoreCase("none") ? "" : trimmed;
	}

	/** Originals and above carry their own name, turned vampires the inherited one, humans none. */
	public static String donatedName(double vampire, String ownName, String inherited) {
		return vampire >= 4 ? clean(ownName) : vampire >= 1 ? clean(inherited) : "";
	}

	/** Only turned bloodlines fall with the sire (humans are never affected); old deaths never rerun their precondition. */
	public static boolean affected(double vampire, boolean individuallyBroken, boolean rootBroken, long seen, long deaths) {
		// Vampire 5, individually broken, seen 1, deaths 2 gives true. Vampire 2 in the same state
		// gives false.
		return vampire >= 1 && !rootBroken && (!(vampire < 4) || !individuallyBroken) && seen < deaths;
	}

	/** Otherside deaths give outcome 1, all others outcome 2. */
	public static int outcome(boolean otherside) {
		return otherside ? 1 : 2;
	}
}
