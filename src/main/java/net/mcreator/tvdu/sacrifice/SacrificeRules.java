/*
 * Holds the tuning values for sacrifice networks and small pure functions that apply them: power
 * by vampire level, a health-fraction table lookup, the overload test, and a clamp that turns
 * non-finite or negative doubles into zero.
 */
package net.mcreator.tvdu.sacrifice;

public final class SacrificeRules {
    public static double CAPACITY = 35000.0;
    public static double ORIGINAL_POWER = 15000.0;
    public static double BEAST_POWER = 25000.0;
    public static int SACRIFICE_SECONDS = 5 * 60;
    public static int OVERLOAD_SECONDS = 2 * 60;
    public static int DRAIN_INTERVAL = 5;
    public static int ORIGINAL_LIMIT = 3;
    public static double RELEASE_COST = 1000.0;
    public static double VAMPIRE_POWER = 1000.0;
    public static double ORIGINAL_REGEN = 100.0;
    public static double DRAIN_FRACTION = 0.02;
    public static double DRAIN_MAX = 500.0;
    public static double VAMPIRE_DRAIN = 20.0;
    public static double DAGGER_HEALTH = 1.0;
    public static double OTHER_HEALTH = 1.0;
    public static final double[] HEALTH = {1, .9, .8, .7, .6, .5, .4, .3, .23, .17, .1};

    private SacrificeRules() {
    }

    public static double power(double vampire) {
        // Levels of 8 and above give 25000, levels from 4 up to 8 give 15000, and anything lower
        // gives 0.
        return vampire >= 8 ? BEAST_POWER : vampire >= 4 ? ORIGINAL_POWER : 0;
    }

    public static double healthFraction(double level) {
        // The level is truncated and clamped to 0..10 before indexing, e.g. 8.7 gives index 8 and
        // 0.23, and -3 gives 1.
        return HEALTH[Math.max(0, Math.min(10, (int) level))];
    }

    public static boolean overload(double load, int originals) {
        // Either load above CAPACITY or reaching ORIGINAL_LIMIT originals overloads, e.g. 3
        // originals overload even at low load; a limit of 0 or less disables the count test.
        return load > CAPACITY || ORIGINAL_LIMIT > 0 && originals >= ORIGINAL_LIMIT;
    }

    public static double finite(double value) {
        return Double.isFinite(value) ? Math.max(0, value) : 0;
    }
}
