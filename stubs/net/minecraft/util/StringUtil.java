// Stand-in for Minecraft's StringUtil (not the real one): string helpers the mod calls.
package net.minecraft.util;

public class StringUtil {
	public static String filterText(String text) {
		return filterText(text, false);
	}

	public static String filterText(String text, boolean multiline) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (isAllowedChatCharacter(c))
				sb.append(c);
			else if (multiline && c == '\n')
				sb.append(c);
		}
		return sb.toString();
	}

	public static boolean isAllowedChatCharacter(char c) {
		return c != '\u00a7' && c >= ' ' && c != 127;
	}
}
