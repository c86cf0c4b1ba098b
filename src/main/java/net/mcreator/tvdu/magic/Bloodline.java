/*
 * Defines the numbered bloodlines. Each has a display name, a group and a weight, and magic lines
 * also have a magic range, a regeneration factor and level ranges per school that can be rolled.
 * byId finds a line by its number, and surnameId gives a negative number that marks a surname
 * without the bloodline itself. NAMED and selectableFor narrow the lines that can be chosen,
 * leaving out UNKNOWN and, for selection, two further lines.
 */
package net.mcreator.tvdu.magic;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.util.RandomSource;

public enum Bloodline {
	/**
	 * UNKNOWN is the only line in group ANY; it has a magic range of 10 to 1000, a regeneration
	 * factor of 0 and no school ranges.
	 */
	UNKNOWN(1, "Unknown", Group.ANY, 0, 10, 1000, 0),
	LABONAIR(2, "Labonair", Group.WOLF, 10, 500, 1500, .75, School.WITCHCRAFT.levels(0, 2), School.SACRIFICIAL.levels(1, 3), School.DARK.levels(1, 3)),
	MIKAELSON(3, "Mikaelson", Group.WITCH, 10, 400, 1200, .6, School.WITCHCRAFT.levels(0, 3), School.DARK.levels(2, 3)),
	HAGEN(4, "Hagen", Group.WITCH, 10, 200, 2000, .6, School.WITCHCRAFT.levels(1, 3), School.DARK.levels(2, 5)),
	BENNETT(5, "Bennett", Group.WITCH, 15, 200, 2500, .25, School.WITCHCRAFT.levels(0, 2), School.TRADITIONAL.levels(1, 5), School.SPIRIT.levels(1, 5)),
	PARKER(6, "Parker", Group.WITCH, 60, 200, 500, .25, School.WITCHCRAFT.levels(0, 2), School.SPIRIT.levels(1, 3)),
	SALTZMAN(7, "Saltzman", Group.WITCH, 25, 200, 500, .25, School.WITCHCRAFT.levels(1, 3), School.SPIRIT.levels(2, 4)),
	GRIFFITH(8, "Griffith", Group.WITCH, 35, 500, 1000, .25, School.WITCHCRAFT.levels(1, 2), School.ANCESTRAL.levels(2, 4)),
	CLAIRE(9, "Claire", Group.WITCH, 40, 200, 600, .5, School.WITCHCRAFT.levels(0, 1), School.ANCESTRAL.levels(1, 3)),
	PETROVA(10, "Petrova", Group.HUMAN, 50, 100, 300, .05, School.TRADITIONAL.levels(0, 4)),
	SALVATORE(11, "Salvatore", Group.HUMAN, 55, 10, 100, .05, School.TRADITIONAL.levels(0, 3)),
	FORBES(12, "Forbes", Group.HUMAN, 60, 5, 80, .05, School.TRADITIONAL.levels(0, 3)),
	DEVERAUX(13, "Deveraux", Group.WITCH, 40, 350, 1000, .4, School.WITCHCRAFT.levels(1, 2), School.ANCESTRAL.levels(2, 4)),
	MARTIN(14, "Martin", Group.WITCH, 40, 250, 750, .35, School.WITCHCRAFT.levels(0, 2), School.TRADITIONAL.levels(1, 3), School.SPIRIT.levels(1, 2)),
	NGUYEN(15, "Nguyen", Group.WITCH, 40, 200, 600, .3, School.WITCHCRAFT.levels(0, 2), School.ANCESTRAL.levels(1, 3)),
	SINCLAIR(16, "Sinclair", Group.WITCH, 40, 400, 1000, .35, School.WITCHCRAFT.levels(0, 2), School.DARK.levels(1, 4), School.SACRIFICIAL.levels(0, 2)),
	DUBOIS(17, "Dubois", Group.WITCH, 40, 300, 800, .35, School.WITCHCRAFT.levels(0, 2), School.DARK.levels(2, 4), School.ANCESTRAL.levels(0, 2)),
	TUNDE(18, "Tunde", Group.WITCH, 40, 400, 1200, .25, School.WITCHCRAFT.levels(1, 2), School.SACRIFICIAL.levels(2, 5), School.DARK.levels(1, 3)),
	TULLE(19, "Tulle", Group.WITCH, 40, 150, 500, .2, School.WITCHCRAFT.levels(0, 2), School.SPIRIT.levels(1, 3)),
	WESTPHALL(20, "Westphall", Group.WITCH, 40, 100, 450, .25, School.WITCHCRAFT.levels(0, 2), School.TRADITIONAL.levels(1, 3)),
	/**
	 * The four-argument constructor leaves magic, regeneration and the level array at zero or
	 * empty.
	 */
	LOCKWOOD(21, "Lockwood", Group.WOLF, 40),
	KENNER(22, "Kenner", Group.WOLF, 40),
	GUERRERA(23, "Guerrera", Group.WOLF, 40),
	DUMAS(24, "Dumas", Group.WOLF, 40),
	GILBERT(25, "Gilbert", Group.HUMAN, 60),
	FELL(26, "Fell", Group.HUMAN, 60),
	DONOVAN(27, "Donovan", Group.HUMAN, 60),
	MAXWELL(28, "Maxwell", Group.HUMAN, 60),
	OCONNELL(29, "O'Connell", Group.HUMAN, 60);

	public enum Group { ANY, WITCH, WOLF, HUMAN }
	/**
	 * NAMED holds every line except UNKNOWN in declaration order, which is 28 entries with ids 2
	 * to 29, as an unmodifiable list.
	 */
	public static final List<Bloodline> NAMED = Arrays.stream(values()).filter(bloodline -> bloodline != UNKNOWN).toList();
	public final int id;
	public final String displayName;
	public final Group group;
	public final double weight;
	final int minMagic, maxMagic;
	final double regen;
	final LevelRange[] levels;

	Bloodline(int id, String displayName, Group group, double weight) {
		this(id, displayName, group, weight, 0, 0, 0);
	}

	Bloodline(int id, String displayName, Group group, double weight, int minMagic, int maxMagic, double regen, LevelRange... levels) {
		this.id = id;
		this.displayName = displayName;
		this.group = group;
		this.weight = weight;
		this.minMagic = minMagic;
		this.maxMagic = maxMagic;
		this.regen = regen;
		this.levels = levels;
	}

	/**
	 * Excludes UNKNOWN, HAGEN and SALTZMAN, and a null group matches every remaining line.
	 * Group.ANY matches none, since only UNKNOWN has that group.
	 */
	public boolean selectableFor(Group group) {
		return this != UNKNOWN && this != HAGEN && this != SALTZMAN && (group == null || this.group == group);
	}

	/** Negative id: the bloodline's surname only. */
	public int surnameId() {
		// For example, BENNETT (id 5) gives -5.
		return -id;
	}

	/**
	 * Only negative values count as surname-only; zero and all positive ids do not.
	 */
	public static boolean isSurnameOnly(double value) {
		return value < 0;
	}

	public String key() {
		return name().toLowerCase(Locale.ROOT);
	}

	/**
	 * Ids are compared exactly as doubles: 5.0 finds BENNETT, while 5.5, 0 or a negative surname
	 * id return null, so a surname value must be negated before lookup.
	 */
	public static Bloodline byId(double id) {
		for (Bloodline bloodline : values()) {
			if (bloodline.id == id)
				return bloodline;
		}
		return null;
	}

	enum School {
		WITCHCRAFT, TRADITIONAL, ANCESTRAL, SPIRIT, DARK, SACRIFICIAL;

		LevelRange levels(int minimum, int maximum) {
			return new LevelRange(this, minimum, maximum);
		}
	}

	record LevelRange(School school, int min, int max) {
		int roll(RandomSource random) {
			// Both bounds are included, so levels(1, 3) rolls 1, 2 or 3.
			return random.nextIntBetweenInclusive(min, max);
		}
	}
}
