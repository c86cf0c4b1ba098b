// Stand-in for Minecraft's FormattedCharSequence (not the real one): styled code points fed to a sink in order.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
	FormattedCharSequence EMPTY = sink -> true;
	FormattedCharSequence f_13691_ = EMPTY;

	boolean accept(FormattedCharSink sink);

	static FormattedCharSequence forward(String text, Style style) {
		return sink -> {
			for (int i = 0, pos = 0; i < text.length(); pos++) {
				int cp = text.codePointAt(i);
				if (!sink.accept(pos, style, cp))
					return false;
				i += Character.charCount(cp);
			}
			return true;
		};
	}

	static FormattedCharSequence m_13714_(String text, Style style) {
		return forward(text, style);
	}
}
