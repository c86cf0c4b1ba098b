/*
 * Side-effect-free arithmetic for moon timing, aging steps, circle membership and charge counting,
 * using day time ticks of 24000 per day and moon cycles of eight days.
 */
package net.mcreator.tvdu.ancient;

/** Pure rule helpers. */
public final class AncientRules {
	private AncientRules() {
	}

	/** Next night when a full moon begins; accepts negative ticks. */
	public static long nextFullMoon(long dayTime) {
		// Example: dayTime 50000 is day 2, the cycle starts on day 0, and night at 13000 has
		// already passed, so the result is 205000, one 192000-tick cycle later. Floor division
		// keeps negative times in the right cycle.
		long day = Math.floorDiv(dayTime, 24000L);
		long candidate = day - Math.floorMod(day, 8L);
		long night = candidate * 24000L + 13000L;
		return night > dayTime ? night : night + 192000L;
	}

	public static boolean fullMoon(long dayTime) {
		// True from tick 13000 up to but not including 23000 of the first day of each eight-day
		// cycle.
		return Math.floorMod(Math.floorDiv(dayTime, 24000L), 8L) == 0
				&& Math.floorMod(dayTime, 24000L) >= 13000
				&& Math.floorMod(dayTime, 24000L) < 23000;
	}

	/**
	 * Gives tick 12000 of the current day; for example, 30000 gives 36000.
	 */
	public static long sunset(long dayTime) {
		long day = Math.floorDiv(dayTime, 24000L);
		return day * 24000L + 12000L;
	}

	/**
	 * Example: 20 reversed gives 10, which is clamped up to 18. NaN or infinity is treated as 18
	 * before the step.
	 */
	public static double age(double age, boolean reverse) {
		if (!Double.isFinite(age))
			age = 18.0;
		return Math.max(18.0, Math.min(100000.0, age + (reverse ? -10.0 : 10.0)));
	}

	public static boolean inside(double x, double z, double cx, double cz) {
		// Comparing squared distance avoids a square root; 144 is a radius of 12.
		return (x - cx) * (x - cx) + (z - cz) * (z - cz) <= 144.0;
	}

	public static boolean exits(double x, double z, double tx, double tz, double cx, double cz) {
		return inside(x, z, cx, cz) && !inside(tx, tz, cx, cz);
	}

	/** Adds one charge, capped at nine. */
	public static int charges(int current) {
		// Example: 9 stays 9, and -5 becomes 0.
		return Math.max(0, Math.min(9, current + 1));
	}
}
