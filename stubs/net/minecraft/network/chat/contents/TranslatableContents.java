// Stand-in for Minecraft's TranslatableContents (not the real one): a translation key with fallback and arguments, formatted (%s, %1$s, %%) on reading.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
	public static final Object[] NO_ARGS = new Object[0];
	private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	private final String fallback;
	private final Object[] args;

	public TranslatableContents(String key, String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public String getKey() {
		return key;
	}

	public String getFallback() {
		return fallback;
	}

	public Object[] getArgs() {
		return args;
	}

	/**
	 * Flattens the result to a plain String and formats again on every call, where Minecraft
	 * caches the split parts per language and keeps the style of Component arguments; arguments
	 * here give only their getString() text.
	 */
	public String text() {
		Language language = Language.getInstance();
		String format = fallback != null ? language.getOrDefault(key, fallback) : language.getOrDefault(key);
		try {
			return decompose(format);
		} catch (RuntimeException e) {
			return format;
		}
	}

	private String decompose(String format) {
		StringBuilder sb = new StringBuilder();
		Matcher m = FORMAT_PATTERN.matcher(format);
		int next = 0, pos = 0;
		while (m.find(pos)) {
			sb.append(format, pos, m.start());
			pos = m.end();
			String type = m.group(2);
			String all = format.substring(m.start(), m.end());
			if ("%".equals(type) && "%%".equals(all)) {
				sb.append('%');
				continue;
			}
			if (!"s".equals(type))
				throw new IllegalArgumentException("Unsupported format: '" + all + "'");
			String index = m.group(1);
			int i = index != null ? Integer.parseInt(index) - 1 : next++;
			if (i < 0 || i >= args.length)
				throw new IllegalArgumentException("Invalid index " + i);
			Object arg = args[i];
			sb.append(arg instanceof Component c ? c.getString() : arg == null ? "null" : arg.toString());
		}
		if (pos < format.length())
			sb.append(format.substring(pos));
		return sb.toString();
	}

	public boolean equals(Object o) {
		return o instanceof TranslatableContents t && t.key.equals(key) && java.util.Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
	}

	public int hashCode() {
		return key.hashCode() * 31 + Arrays.hashCode(args);
	}

	public String toString() {
		return "translation{key='" + key + "'" + (fallback != null ? ", fallback='" + fallback + "'" : "") + ", args=" + Arrays.toString(args) + "}";
	}
}
