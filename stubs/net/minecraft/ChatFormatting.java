// Stand-in for Minecraft's ChatFormatting (not the real one): the legacy colour and style codes, names and colour values.
package net.minecraft;

import java.util.regex.Pattern;

public enum ChatFormatting {
	BLACK("BLACK", '0', 0, 0),
	DARK_BLUE("DARK_BLUE", '1', 1, 170),
	DARK_GREEN("DARK_GREEN", '2', 2, 43520),
	DARK_AQUA("DARK_AQUA", '3', 3, 43690),
	DARK_RED("DARK_RED", '4', 4, 11141120),
	DARK_PURPLE("DARK_PURPLE", '5', 5, 11141290),
	GOLD("GOLD", '6', 6, 16755200),
	GRAY("GRAY", '7', 7, 11184810),
	DARK_GRAY("DARK_GRAY", '8', 8, 5592405),
	BLUE("BLUE", '9', 9, 5592575),
	GREEN("GREEN", 'a', 10, 5635925),
	AQUA("AQUA", 'b', 11, 5636095),
	RED("RED", 'c', 12, 16733525),
	LIGHT_PURPLE("LIGHT_PURPLE", 'd', 13, 16733695),
	YELLOW("YELLOW", 'e', 14, 16777045),
	WHITE("WHITE", 'f', 15, 16777215),
	OBFUSCATED("OBFUSCATED", 'k', true),
	BOLD("BOLD", 'l', true),
	STRIKETHROUGH("STRIKETHROUGH", 'm', true),
	UNDERLINE("UNDERLINE", 'n', true),
	ITALIC("ITALIC", 'o', true),
	RESET("RESET", 'r', -1, null);

	public static final char PREFIX_CODE = '\u00a7';
	private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
	private final String name;
	private final char code;
	private final boolean isFormat;
	private final String toString;
	private final int id;
	private final Integer color;

	ChatFormatting(String name, char code, int id, Integer color) {
		this(name, code, false, id, color);
	}

	ChatFormatting(String name, char code, boolean isFormat) {
		this(name, code, isFormat, -1, null);
	}

	ChatFormatting(String name, char code, boolean isFormat, int id, Integer color) {
		this.name = name;
		this.code = code;
		this.isFormat = isFormat;
		this.id = id;
		this.color = color;
		this.toString = "\u00a7" + code;
	}

	public char getChar() {
		return code;
	}

	public int getId() {
		return id;
	}

	public boolean isFormat() {
		return isFormat;
	}

	public boolean isColor() {
		return !isFormat && this != RESET;
	}

	public Integer getColor() {
		return color;
	}

	public String getName() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}

	public String toString() {
		return toString;
	}

	public static String stripFormatting(String text) {
		return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
	}

	public static String m_126649_(String text) {
		return stripFormatting(text);
	}

	/**
	 * Minecraft ignores case and drops every character but letters before comparing, so "darkred"
	 * or "dark red" finds DARK_RED there. This stub only lowercases, so those give null here, and
	 * the name must match with its underscore.
	 */
	public static ChatFormatting getByName(String name) {
		if (name == null)
			return null;
		for (ChatFormatting f : values())
			if (f.getName().equals(name.toLowerCase(java.util.Locale.ROOT)))
				return f;
		return null;
	}
}
