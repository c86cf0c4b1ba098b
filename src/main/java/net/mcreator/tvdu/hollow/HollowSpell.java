/*
 * Maps typed incantation phrases to spells, each carrying a display title, a cost and a cooldown
 * that callers read.
 */
package net.mcreator.tvdu.hollow;

import java.util.Locale;

public enum HollowSpell {
    EXTRACT("venenum exhaure", "Venom Extraction", 250, 100), EXTRACT_ALL("venenum exhaure omnes", "Mass Venom Extraction", 1000, 200), SLEEP("somnus omnes", "Mass Knockout", 1500, 400), KILL("mortis debilibus", "Cull the Weak", 3000, 600), INJECT("venenum infunde", "Venom Injection", 500, 100), INJECT_ALL("venenum infunde omnes", "Mass Venom Injection", 1500, 300), HEARTS("cor evellere omnes", "Mass Heart Rip", 4000, 600), BATS("vespertilio velum", "Bat Veil", 500, 400);
    public final String words, title;
    public final int cost, cooldown;
    HollowSpell(String words, String title, int cost, int cooldown){this.words=words;this.title=title;this.cost=cost;this.cooldown=cooldown;}
    /**
     * Trims the input and lowercases it with Locale.ROOT, then requires an exact phrase match. For
     * example, "  Somnus Omnes " returns SLEEP, and anything unmatched returns null.
     */
    public static HollowSpell find(String input){var text=input.strip().toLowerCase(Locale.ROOT);for(var spell:values())if(spell.words.equals(text))return spell;return null;}
}
