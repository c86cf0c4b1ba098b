/*
 * Fixed ritual timings in game ticks, plus small pure checks: quarter shares, deadline and warning
 * windows, and who counts as a plain human witch.
 */
package net.mcreator.tvdu.harvest;

public final class HarvestRules {

    public static final long RITUAL_TICKS = 3 * 60 * 20L;
    public static final long FAILURE_TICKS = 20 * 60 * 20L;
    public static final long THUNDER_TICKS = 5 * 60 * 20L;
    public static final long FIRE_TICKS = 2 * 60 * 20L;
    public static final String[] ROLES = {
            "Earth",
            "Wind",
            "Water",
            "Fire"
    };

    private HarvestRules() {
    }

    /**
     * A quarter of a non-negative finite maximum, so 20.0 gives 5.0. NaN or infinity gives 0, and
     * negatives clamp to 0.
     */
    public static double share(double maximum) {
        return Double.isFinite(maximum) ? Math.max(0.0D, maximum) * 0.25D : 0.0D;
    }

    public static double share(boolean mob, double maximum) {
        return mob ? 1_000.0D : share(maximum);
    }

    /**
     * A zero deadline means unset and is never due.
     */
    public static boolean due(long deadline, long now) {
        return deadline > 0L && now >= deadline;
    }

    public static boolean thunder(long remaining) {
        return remaining > 0L && remaining <= THUNDER_TICKS;
    }

    /**
     * Fire's two-minute window lies inside thunder's five-minute one; zero or negative remaining
     * gives false.
     */
    public static boolean fire(long remaining) {
        return remaining > 0L && remaining <= FIRE_TICKS;
    }

    public static boolean humanWitch(double witch, double vampire, double werewolf, double psychic,
                              boolean dead, boolean anchor, boolean phoenix, boolean ruler,
                              boolean linkedImmortal, boolean hellContract, double transition) {
        return witch >= 1.0D && vampire == 0.0D && werewolf == 0.0D && psychic < 2.0D && !dead && !anchor
                && !phoenix && !ruler && !linkedImmortal && !hellContract && transition == 0.0D;
    }
}
