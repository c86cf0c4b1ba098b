package net.mcreator.tvdu.locator;

public final class LocatorRules {
	private LocatorRules() {}
	/** Fire Trail and Momentary Location respect cloaking; only Soul Sight can pierce it. */
	public static boolean canLocate(double cloak, boolean remote, boolean muse, boolean psychic) {
		// Non-remote spells fail on any positive cloak.
		if (!remote) return cloak <= 0;
		if (psychic) return true;
		// A muse sees through cloak below 2; for example, 1.5 passes and 2 fails.
		return muse && cloak < 2;
	}
}
