/*
 * Pure numeric checks on a vampire value and a target's health and witch stats; canRip combines
 * them with witchResists, and bypassVampireProtection is true only for values 1 up to but not
 * including 4.
 */
package net.mcreator.tvdu.vampire;

public final class RipRules {
    private RipRules() {
    }

    public static boolean bypassVampireProtection(double vampire) {
        return vampire >= 1 && vampire < 4;
    }

    public static boolean witchResists(double witch, double level, double magic) {
        return witch >= 1 && level >= 7 && magic > 25_000;
    }

    /**
     * Example: maxHealth 20 and health 4 pass because 4 <= 4.0, while health 5 also needs a
     * vampire value of 4 or more.
     */
    public static boolean canRip(double vampire, double health, double maxHealth, double witch, double level,
            double magic) {
        return vampire >= 1 && health > 0 && maxHealth > 0 && !witchResists(witch, level, magic)
                && (vampire >= 4 || health <= maxHealth * 0.20);
    }
}
