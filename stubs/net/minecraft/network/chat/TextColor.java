// Stand-in for Minecraft's TextColor (not the real one): an RGB value, named when it is a legacy colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
	private final int value;
	private final String name;

	private TextColor(int value, String name) {
		this.value = value;
		this.name = name;
	}

	private TextColor(int value) {
		this(value, null);
	}

	public int getValue() {
		return value;
	}

	public String serialize() {
		return name != null ? name : String.format(java.util.Locale.ROOT, "#%06X", value);
	}

	public static TextColor fromLegacyFormat(ChatFormatting f) {
		// Builds a new TextColor each call where Minecraft returns one cached instance per colour;
		// equals still matches by RGB value.
		return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null;
	}

	public static TextColor fromRgb(int rgb) {
		return new TextColor(rgb & 0xFFFFFF);
	}

	public static TextColor parseColor(String text) {
		if (text.startsWith("#")) {
			try {
				return fromRgb(Integer.parseInt(text.substring(1), 16));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		ChatFormatting f = ChatFormatting.getByName(text);
		return f == null ? null : fromLegacyFormat(f);
	}

	public boolean equals(Object o) {
		return o instanceof TextColor t && t.value == value;
	}

	public int hashCode() {
		return Integer.hashCode(value);
	}

	public String toString() {
		return serialize();
	}
}
