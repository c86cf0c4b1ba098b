/*
 * Pure arithmetic for magic transfers. Every input passes through nonnegative, so NaN, infinities
 * and negatives count as 0.
 */
package net.mcreator.tvdu.artifact;

public final class ArtifactRules {
	private ArtifactRules() {
	}

	public static double nonnegative(double n) {
		return Double.isFinite(n) ? Math.max(0, n) : 0;
	}

	/**
	 * Takes the smallest of the three values: requested 700, available 400 and room 1000 give 400.
	 */
	public static double transfer(double requested, double available, double room) {
		return Math.min(nonnegative(requested), Math.min(nonnegative(available), nonnegative(room)));
	}

	/**
	 * Asks for level * 500, limited by what is stored and by the room below maximum. Example:
	 * level 2, stored 5000, current 800, maximum 1500 gives min(1000, 5000, 700) = 700.
	 */
	public static double extraction(double level, double stored, double current, double maximum) {
		return transfer(nonnegative(level) * 500, stored, nonnegative(maximum) - nonnegative(current));
	}

	public static double siphonCapacity(double level, double base, double vampire) {
		// Level is clamped to 1..5 and truncated to a tier from 0 to 4; 3.7 gives tier 2.
		int tier = (int) Math.max(1, Math.min(5, nonnegative(level))) - 1;
		double allowance = 0;
		// Only the exact values 0, 3, 6 and 10 add an allowance; any other value adds 0.
		if (vampire == 0)
			allowance = (new int[] { 500, 1500, 3000, 6000, 8000 })[tier];
		else if (vampire == 3)
			allowance = (new int[] { 1500, 2500, 4500, 8000, 15000 })[tier];
		else if (vampire == 6)
			allowance = (new int[] { 2500, 4000, 6500, 15000, 25000 })[tier];
		else if (vampire == 10)
			allowance = (new int[] { 4000, 6000, 8500, 20000, 35000 })[tier];
		return nonnegative(base) + allowance;
	}
}
