/*
 * Lists every ward rule: a target group, whether it traps or excludes, and the inscription text
 * that creates it. Targets are checked by matches from flags worked out by the caller, and blocks
 * decides from before-and-after inside flags whether a move is refused.
 */
package net.mcreator.tvdu.ward;

import java.util.Locale;

/** One ward rule and the salt inscription that creates it. */
public enum WardRule {
    ALL_OUT(Target.ALL, false, "sal protego"), PLAYERS_OUT(Target.PLAYERS, false, "sal homines arceo"),
    MOBS_OUT(Target.MOBS, false, "sal bestias arceo"), HOSTILE_OUT(Target.HOSTILE, false, "sal hostes arceo"),
    VAMPIRES_OUT(Target.VAMPIRES, false, "sal sanguinem arceo"), WITCHES_OUT(Target.WITCHES, false, "sal magos arceo"),
    WEREWOLVES_OUT(Target.WEREWOLVES, false, "sal lupos arceo"), ALL_IN(Target.ALL, true, "sal omnes contineo"),
    PLAYERS_IN(Target.PLAYERS, true, "sal homines contineo"), MOBS_IN(Target.MOBS, true, "sal bestias contineo"),
    HOSTILE_IN(Target.HOSTILE, true, "sal hostes contineo"), VAMPIRES_IN(Target.VAMPIRES, true, "sal sanguinem contineo"),
    WITCHES_IN(Target.WITCHES, true, "sal magos contineo"), WEREWOLVES_IN(Target.WEREWOLVES, true, "sal lupos contineo");

    public enum Target { ALL, PLAYERS, MOBS, HOSTILE, VAMPIRES, WITCHES, WEREWOLVES }
    public final Target target;
    /** true = trapping barrier; false = exclusion barrier. */
    public final boolean traps;
    public final String spell;

    WardRule(Target target, boolean traps, String spell) { this.target = target; this.traps = traps; this.spell = spell; }
    /**
     * id and byId round-trip, so ALL_OUT becomes "all_out" and back; an unknown id makes valueOf
     * throw IllegalArgumentException.
     */
    public String id() { return name().toLowerCase(Locale.ROOT); }
    public static WardRule byId(String id) { return valueOf(id.toUpperCase(Locale.ROOT)); }

    /**
     * Only the flag for this rule's target is read, and ALL matches whatever the flags are.
     */
    public boolean matches(boolean player, boolean mob, boolean hostile, boolean vampire, boolean witch, boolean wolf) {
        return switch (target) {
            case ALL -> true;
            case PLAYERS -> player;
            case MOBS -> mob;
            case HOSTILE -> hostile;
            case VAMPIRES -> vampire;
            case WITCHES -> witch;
            case WEREWOLVES -> wolf;
        };
    }

    /** A trapping rule blocks leaving; an exclusion rule blocks entering or crossing from outside. */
    public boolean blocks(boolean wasInside, boolean isInside, boolean crosses) {
        // A trapping rule blocks true-to-false only. An exclusion rule blocks from outside when
        // the entity ends inside or crosses, so outside to outside with crosses still blocks, and
        // inside to outside never does.
        return traps ? wasInside && !isInside : !wasInside && (isInside || crosses);
    }
}
