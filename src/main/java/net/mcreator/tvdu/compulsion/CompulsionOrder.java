/*
 * Lists the eight orders a compeller can give, each with a display label, and maps numeric ids to
 * orders by their declaration position.
 */
package net.mcreator.tvdu.compulsion;

public enum CompulsionOrder {
	FOLLOW("Follow me"),
	STOP("Stop"),
	FREE("You're free"),
	PRICES("Lower your prices"),
	ARMOUR("Take off your armour"),
	WEAPON("Drop your weapon"),
	RING("Destroy your ring"),
	DESTROY("Destroy yourself");

	public final String label;

	CompulsionOrder(String label) {
		this.label = label;
	}

	/**
	 * Ids are ordinals, so 0 is FOLLOW and 7 is DESTROY, while -1 or 8 gives null. Reordering the
	 * constants changes what a sent id means.
	 */
	public static CompulsionOrder byId(int id) {
		return id >= 0 && id < values().length ? values()[id] : null;
	}
}
