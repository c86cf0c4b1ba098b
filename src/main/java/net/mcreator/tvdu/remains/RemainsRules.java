/*
 * Holds the fixed spell text and time windows, checks whether a death is recent enough, and
 * normalizes typed words for comparison.
 */
package net.mcreator.tvdu.remains;

import java.text.Normalizer;
import java.util.Locale;

public final class RemainsRules {
	public static final String SPELL = "coeur blesse battre avec mwen";
	public static final int SCREEN_WINDOW = 300;
	public static final int GHOST_WINDOW = 500;
	public static final int COOLDOWN = 400;

	private RemainsRules() {
	}

	public static boolean recent(long death, long now, boolean deathScreen) {
		long age = now - death;
		// A death at 1000 is recent until 1299 on the death screen and until 1499 otherwise; a
		// negative age is never recent.
		return age >= 0 && age < (deathScreen ? SCREEN_WINDOW : GHOST_WINDOW);
	}

	public static String normalize(String words) {
		if (words == null) return "";
		String expanded = words.replace("œ", "oe");
		String withoutAccents = Normalizer.normalize(expanded, Normalizer.Form.NFD)
				.replaceAll("\\p{M}", "");
		return withoutAccents.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
	}
}
