/*
 * Defines the four locator spells with their spoken words, title, minimum witch level, magic cost
 * and cooldown in seconds, which LocatorMagic multiplies by 20. find trims and lowercases its
 * input, so " Locus Revela " finds COORDINATES.
 */
package net.mcreator.tvdu.locator;

import java.util.Locale;

public enum LocatorSpell {
	TRAIL("ignis vestigium", "Fire Trail", 2, 250, 60), VISION("oculis animae", "Soul Sight", 3, 500, 30),
	COORDINATES("locus revela", "Momentary Location", 1, 100, 10), COMPASS("acus sequere", "Seeking Compass", 2, 200, 30);
	public final String words;
	public final String title;
	public final int level;
	public final int cost;
	public final int cooldown;
	LocatorSpell(String words, String title, int level, int cost, int cooldown) {
		this.words = words;
		this.title = title;
		this.level = level;
		this.cost = cost;
		this.cooldown = cooldown;
	}
	public static LocatorSpell find(String words) {
		if (words == null)
			return null;
		String key = words.trim().toLowerCase(Locale.ROOT);
		for (LocatorSpell spell : values())
			if (spell.words.equals(key))
				return spell;
		return null;
	}
}
