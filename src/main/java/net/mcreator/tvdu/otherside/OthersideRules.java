/*
 * Holds the pure Otherside rule checks, kept free of game state. A player counts as a ghost only
 * when dead, not temporarily living and not under a thin veil. A ghost is seen only by the dead,
 * psychics and the anchor.
 */
package net.mcreator.tvdu.otherside;

public final class OthersideRules {

    /**
     * 6000 ticks at 20 ticks per second.
     */
    public static final int FIVE_MINUTES = 6000;

    private OthersideRules() {}

    public static boolean ghost(boolean dead, boolean temporarilyLiving, boolean veil) {
        return dead && !temporarilyLiving && !veil;
    }

    /**
     * A deadline of 0 means unset and never expires.
     */
    public static boolean expired(long deadline, long now) {return deadline > 0 && now >= deadline;}

    public static boolean canSee(boolean ghost, boolean observerDead, boolean psychic, boolean anchor) {
        return !ghost || observerDead || psychic || anchor;
    }

    public static boolean vampireProtection(double vampire, boolean fireDamage) {
        // Example: vampire 2 taking fire damage gets no protection, while vampire 4 is protected
        // even from fire.
        return vampire >= 1 && !(vampire <= 3 && fireDamage);
    }

    public static boolean spendExtraLife(double extraLives, boolean otherProtection) {
        return extraLives >= 1 && !otherProtection;
    }
}
