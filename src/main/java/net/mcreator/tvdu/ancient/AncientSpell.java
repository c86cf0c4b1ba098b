/*
 * Lists the spoken spells as constants, each carrying an element key, its spoken words, a title, a
 * level, a cost, a cooldown and two flags, blood and ritual; find turns typed text into the
 * matching constant by comparing it against the words field.
 */
package net.mcreator.tvdu.ancient;

import java.util.Locale;

public enum AncientSpell {
    REVELIUM("ReveliumArcananum", "revelium arcananum", "Read the heavens", 3, 100, 5, false, false),
    LOCATOR("VittoBroscheTaremCarManifestoFen", "vitto brosche tarem car manifesto fen", "Pierce the veil", 6, 2000, 60, true, true),
    GARDEN("UbiNaturam", "ubi naturam", "Find Qetsiyah's garden", 4, 1500, 120, false, false),
    BIND("BreatvisShamil", "breatvis shamil", "Bind two souls", 8, 10_000, 300, true, true),
    DRAIN("Exhaurio", "exhaurio", "Drain power", 7, 5000, 120, true, true),
    DREAM("MalediumHypnum", "maledium hypnum", "Mark a sleeper", 5, 2000, 60, true, true),
    HEART("AvitaExari", "avita exari", "Stop a heart", 9, 10_000, 120, false, false),
    SUN("SolarisProtega", "solaris protega", "Protection from sunlight", 6, 4000, 60, true, true),
    CIRCLE("SolarisCirculi", "solaris circuli", "Circle of the sun", 8, 8000, 120, true, true),
    TRAVEL("TraversumMortalis", "traversum mortalis", "Walk to a sleeper's refuge", 7, 5000, 120, true, true),
    NATURE("InvocatisKirkeNaturalium", "invocatis kirke naturalium", "Reveal true nature", 4, 500, 15, false, false),
    YOUTH("TempusRetrorsumVolvere", "tempus retrorsum volvere", "Restore youth", 7, 5000, 300, true, true),
    STASIS("SisteTempus", "siste tempus", "Still the years", 8, 8000, 300, true, true),
    HUNTER("VenatorExsurge", "venator exsurge", "Awaken a hunter", 8, 15_000, 300, true, true),
    /**
     * MARK is the only constant with level 0 and cost 0.
     */
    MARK("SignumVenator", "signum venator", "Read your hunter's mark", 0, 0, 5, false, false);

    public final String element, words, title;
    public final int level, cost, cooldown;
    public final boolean blood, ritual;

    AncientSpell(String element, String words, String title, int level, int cost, int cooldown, boolean blood, boolean ritual) {
        this.element = element;
        this.words = words;
        this.title = title;
        this.level = level;
        this.cost = cost;
        this.cooldown = cooldown;
        this.blood = blood;
        this.ritual = ritual;
    }

    /**
     * Trims the text, lowercases it with the root locale and collapses whitespace runs to one
     * space, then returns the first constant whose words equal the result exactly; null input or
     * no match gives null. Punctuation is kept, so "  Ubi   NATURAM " finds GARDEN but "ubi
     * naturam." finds nothing.
     */
    public static AncientSpell find(String text) {
        if (text == null)
            return null;
        String s = text.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        for (AncientSpell spell : values())
            if (spell.words.equals(s))
                return spell;
        return null;
    }
}
