/*
 * Numbers for ward wear and refilling, bounded by a maximum strength of 50,000.
 */
package net.mcreator.tvdu.ward;

public final class SaltWardStrength {
    public static final double MAX = 50_000;

    private SaltWardStrength() {}

    /**
     * Returns 0 below vampire 4, for non-finite input or when weakened. Otherwise the drain is 10
     * + 2 per level above 4, halved above 15,000 strength (35,000 from level 8). Example: level 6
     * at 20,000 gives 14 / 2 = 7.
     */
    public static double breakDrain(double vampire, boolean weakened, double strength) {
        if (!Double.isFinite(vampire) || vampire < 4 || weakened)
            return 0;
        double drain = 10 + 2 * (vampire - 4);
        double threshold = vampire >= 8 ? 35_000 : 15_000;
        return strength > threshold ? drain / 2 : drain;
    }

    /**
     * The part of cost that still fits under MAX, never negative: strength 49,500 and cost 1,000
     * give 500.
     */
    public static double reinforcement(double strength, double cost) {
        return Math.max(0, Math.min(cost, MAX - strength));
    }
}
