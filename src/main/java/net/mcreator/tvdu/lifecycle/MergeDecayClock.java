package net.mcreator.tvdu.lifecycle;

/** Per-second countdown of the remaining failed-Merge decay, in minutes. */
public final class MergeDecayClock {
	/**
	 * Example: 1.0 becomes about 0.98333. Any value at or under one second, or non-finite, returns
	 * exactly 0.
	 */
	public static double afterSecond(double remainingMinutes) {
		// a small margin above one second keeps floating-point residue from leaving a near-zero remainder
		if (!Double.isFinite(remainingMinutes) || remainingMinutes <= 0.016666667666666666)
			return 0.0;
		return remainingMinutes - (1.0 / 60.0);
	}
}
