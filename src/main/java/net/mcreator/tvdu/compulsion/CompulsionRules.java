/*
 * Decides whether one mind can compel another and by which power, using only the values passed in
 * and keeping no state. Mind holds the numeric power levels and flags for a caster or target.
 * source tries the psychic rules first, then the vampire rules, and otherwise returns NONE. allows
 * holds the rules for each source. canCompel is a shortcut with vervain and psychic disruption
 * both turned off.
 */
package net.mcreator.tvdu.compulsion;

public final class CompulsionRules {
	private CompulsionRules() {}

	public enum Source { NONE, VAMPIRE, PSYCHIC }

	/**
	 * The shorter constructors set the witch level and both magic values to 0 and hunter to false
	 * where they are not given.
	 */
	public record Mind(double vampire, double psychic, double energy, double witch, double wolf, boolean weakened, boolean immortal, double witchLevel, double magicCurrent, double magicMax, boolean hunter) {
		public Mind(double vampire, double psychic, double energy, double witch, double wolf, boolean weakened, boolean immortal, double witchLevel, double magicCurrent, double magicMax) {
			this(vampire, psychic, energy, witch, wolf, weakened, immortal, witchLevel, magicCurrent, magicMax, false);
		}

		public Mind(double vampire, double psychic, double energy, double witch, double wolf, boolean weakened, boolean immortal) {
			this(vampire, psychic, energy, witch, wolf, weakened, immortal, 0D, 0D, 0D, false);
		}
	}

	public static boolean empowered(Mind caster) {
		return caster.vampire >= 1 || caster.psychic >= 1;
	}

	/**
	 * All three must hold. For example, witch 1, witchLevel 7 and magicMax 10000 resists even when
	 * magicCurrent is 0.
	 */
	public static boolean witchResists(Mind target) {
		return target.witch >= 1 && target.witchLevel >= 7 && (target.magicCurrent >= 10000 || target.magicMax >= 10000);
	}

	/**
	 * Psychic takes priority, so a caster who qualifies both ways is reported as PSYCHIC.
	 */
	public static Source source(Mind caster, Mind target, boolean mob, boolean humanMob, boolean vervainTarget, boolean casterPsychicDisrupted, boolean targetPsychicDisrupted) {
		if (allows(Source.PSYCHIC, caster, target, mob, humanMob, vervainTarget, casterPsychicDisrupted, targetPsychicDisrupted))
			return Source.PSYCHIC;
		if (allows(Source.VAMPIRE, caster, target, mob, humanMob, vervainTarget, casterPsychicDisrupted, targetPsychicDisrupted))
			return Source.VAMPIRE;
		return Source.NONE;
	}

	public static boolean allows(Source source, Mind caster, Mind target, boolean mob, boolean humanMob, boolean vervainTarget, boolean casterPsychicDisrupted, boolean targetPsychicDisrupted) {
		// Hunters and targets with a vampire level of 8 or more can never be compelled, by either
		// source.
		if (source == Source.NONE || target.hunter || target.vampire >= 8)
			return false;
		if (source == Source.PSYCHIC) {
			if (caster.psychic < 1 || casterPsychicDisrupted || targetPsychicDisrupted)
				return false;
			// Once the caster checks pass, any mob can be compelled psychically, and none of the
			// target checks below are applied to it.
			if (mob)
				return true;
			if (target.vampire >= 4 && !target.weakened)
				return false;
			if (witchResists(target))
				return false;
			// The caster needs at least twice the target's energy. With caster 10, a target at 5
			// can be compelled but a target at 6 cannot. A non-finite value or a caster at 0
			// always refuses.
			if (target.psychic >= 1)
				return Double.isFinite(caster.energy) && Double.isFinite(target.energy) && caster.energy > 0 && target.energy >= 0 && caster.energy / 2 >= target.energy;
			if (target.vampire >= 1)
				return true;
			return target.wolf <= 1 && !target.immortal;
		}
		// Vampire compulsion is refused for vervained targets, mobs that are not human, and
		// psychic targets.
		if (caster.vampire < 1 || vervainTarget || mob && !humanMob || target.psychic >= 1)
			return false;
		// A target at level 4 or above (up to the level 8 cut-off) needs a caster at level 8 or
		// above and must also be weakened.
		if (target.vampire >= 4)
			return caster.vampire >= 8 && target.weakened;
		if (target.vampire >= 1)
			return caster.vampire >= 4;
		if (humanMob)
			return true;
		// A wolf level of 1 still allows compulsion, while 2 refuses it.
		return target.witch < 1 && target.wolf <= 1 && !target.immortal;
	}

	public static boolean canCompel(Mind caster, Mind target, boolean humanMob) {
		// humanMob is passed as both the mob and humanMob flags. So a human mob is treated as a
		// mob, and with the psychic rules it then passes without any target checks.
		return source(caster, target, humanMob, humanMob, false, false, false) != Source.NONE;
	}
}
