/*
 * Gives each school name a path number and decides whether a committed path permits a grimoire
 * level; levels below ADVANCED and the expression school always pass.
 */
package net.mcreator.tvdu.grimoire;

import java.util.Locale;

/** Commitment gates for advanced grimoire levels. */
public final class CommitmentRules {
    public static final int ADVANCED = 7;
    private CommitmentRules() {}
    public static int path(String school) {
        return switch (school.toLowerCase(Locale.ROOT)) {
            case "traditional" -> 1;
            case "ancestral", "voodoo" -> 2;
            case "dark", "sacrificial", "expression" -> 3;
            case "spirit" -> 4;
            default -> 0;
        };
    }
    /**
     * Example: committed 2, "voodoo", level 7 passes because the paths match, while an unknown
     * school at level 7 has path 0 and fails; a null school throws inside path.
     */
    public static boolean allows(int committed, String school, int requiredLevel) {
        int path = path(school);
        return "expression".equalsIgnoreCase(school) || requiredLevel < ADVANCED || (path > 0 && committed == path);
    }
}
