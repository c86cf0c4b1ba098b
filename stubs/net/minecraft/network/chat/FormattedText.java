// Stand-in for Minecraft's FormattedText (not the real one): text whose plain string can be read.
package net.minecraft.network.chat;

public interface FormattedText {
	FormattedText EMPTY = () -> "";
	FormattedText f_130760_ = EMPTY;

	String getString();

	static FormattedText of(String text) {
		return () -> text;
	}
}
