/*
 * Maps a transition stage and donor values to a form: stage 3 or 5 with a vampire donor whose
 * werewolf is 2 or more, but not 5, gives 3; otherwise any nonzero donor vampire gives 0.
 */
package net.mcreator.tvdu.vampire;

public final class TransitionFeedingRules {
    private TransitionFeedingRules() {
    }

    public static int result(double intransition, double donorVampire, double donorWerewolf) {
        if ((intransition == 3 || intransition == 5) && donorVampire >= 1 && donorWerewolf >= 2
                && donorWerewolf != 5) {
            return 3;
        }
        if (donorVampire != 0) {
            return 0;
        }
        // Stages 1, 2 and 4 map to themselves with a non-vampire donor; stage 3 or 5 with such a
        // donor gives 0.
        return intransition == 1 ? 1 : intransition == 2 ? 2 : intransition == 4 ? 4 : 0;
    }
}
