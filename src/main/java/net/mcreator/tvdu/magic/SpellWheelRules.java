/*
 * Derives how much of the spell wheel a value unlocks: the level is the value floored into 0..10,
 * slots run from 3 to 8, and wheels rise to 2 at level 8 and to 3 at level 10.
 */
package net.mcreator.tvdu.magic;

public final class SpellWheelRules {
	public static final int MAX_WHEELS = 3;
	public static final int MAX_SLOTS = 8;
	public static final int MAX_TEXT = 96;

	private SpellWheelRules() {
	}

	public static int level(double value) {
		return Double.isFinite(value) ? (int) Math.max(0.0, Math.min(10.0, Math.floor(value))) : 0;
	}

	public static int slots(double value) {
		// For example, level 5 gives 3 + 2 = 5 slots.
		return 3 + level(value) / 2;
	}

	public static int wheels(double value) {
		return level(value) >= 10 ? 3 : level(value) >= 8 ? 2 : 1;
	}

	public static boolean accessible(double value, int wheel, int slot) {
		return wheel >= 0 && wheel < wheels(value) && slot >= 0 && slot < slots(value);
	}
}
