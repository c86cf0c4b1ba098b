// Stand-in for Minecraft's Font (not the real one): every character is 6 pixels wide (the default font's usual advance);
// split wraps at spaces by that width. No glyphs are drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public static final int CHAR_WIDTH = 6;

	public int width(String text) {
		// Formatting codes (a section sign and its letter) count as two characters here, while the
		// game's font gives them no width.
		return text == null ? 0 : text.length() * CHAR_WIDTH;
	}

	public int m_92895_(String text) {
		return width(text);
	}

	public int width(FormattedText text) {
		return width(text.getString());
	}

	public int m_92852_(FormattedText text) {
		return width(text);
	}

	public String plainSubstrByWidth(String text, int maxWidth) {
		return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / CHAR_WIDTH));
	}

	public String m_92834_(String text, int maxWidth) {
		return plainSubstrByWidth(text, maxWidth);
	}

	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		int max = Math.max(1, maxWidth / CHAR_WIDTH);
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				while (word.length() > max) {
					if (line.length() > 0) {
						lines.add(FormattedCharSequence.m_13714_(line.toString(), Style.f_131099_));
						line.setLength(0);
					}
					lines.add(FormattedCharSequence.m_13714_(word.substring(0, max), Style.f_131099_));
					word = word.substring(max);
				}
				if (line.length() > 0 && line.length() + 1 + word.length() > max) {
					lines.add(FormattedCharSequence.m_13714_(line.toString(), Style.f_131099_));
					line.setLength(0);
				}
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}
			lines.add(FormattedCharSequence.m_13714_(line.toString(), Style.f_131099_));
		}
		return lines;
	}

	public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
		return split(text, maxWidth);
	}
}
