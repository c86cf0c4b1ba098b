/*
 * Maps English source strings to chat components using translation keys from a bundled JSON index,
 * read once in the static initializer. component tries these in order: incantations are kept as
 * given, then exact source-to-key matches, then regex rules built from sources with %s
 * placeholders, whose captured text becomes the arguments. Anything else is returned as given.
 */
package net.mcreator.tvdu.localization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class Localization {
	private record Rule(String key, Pattern pattern) {
	}

	private static final Map<String, String> EXACT = new HashMap<>();
	private static final Map<String, List<Rule>> RULES = new HashMap<>();
	private static final Set<String> INCANTATIONS = new HashSet<>();
	static {
		// Any failure, including a missing file or malformed JSON, becomes IllegalStateException,
		// so class initialization fails instead of leaving partial tables.
		try (InputStream stream = Localization.class.getResourceAsStream("/assets/tvdu/localization/index.json")) {
			if (stream == null)
				throw new IllegalStateException("Missing localization index");
			JsonObject data = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8))
					.getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("exact").entrySet())
				EXACT.put(entry.getKey(), entry.getValue().getAsString());
			for (JsonElement item : data.getAsJsonArray("incantations"))
				INCANTATIONS.add(item.getAsString());
			// Each %s or %N$s becomes a lazy group numbered by its position in the source, not by
			// N, with quoted literals between; e.g. "Found %s" gives ^\QFound \E(.*?)\Q\E$ in
			// bucket "Foun".
			Pattern placeholder = Pattern.compile("%(?:\\d+\\$)?s");
			for (JsonElement item : data.getAsJsonArray("patterns")) {
				JsonObject entry = item.getAsJsonObject();
				String source = entry.get("source").getAsString();
				Matcher matcher = placeholder.matcher(source);
				StringBuilder regex = new StringBuilder("^");
				int end = 0;
				String prefix = "";
				while (matcher.find()) {
					if (end == 0)
						prefix = source.substring(0, matcher.start()).replace("%%", "%");
					regex.append(Pattern.quote(source.substring(end, matcher.start()).replace("%%", "%")))
							.append("(.*?)");
					end = matcher.end();
				}
				regex.append(Pattern.quote(source.substring(end).replace("%%", "%"))).append("$");
				// A literal prefix under four characters, or none at all, puts the rule in the ""
				// bucket, which every string is tested against.
				String bucket = prefix.length() >= 4 ? prefix.substring(0, 4) : "";
				RULES.computeIfAbsent(bucket, k -> new ArrayList<>())
						.add(new Rule(entry.get("key").getAsString(), Pattern.compile(regex.toString(), Pattern.DOTALL)));
			}
		} catch (Exception error) {
			throw new IllegalStateException("Unable to load TVDU localization", error);
		}
	}

	private Localization() {
	}

	public static MutableComponent format(String source, Object... args) {
		String key = EXACT.get(source);
		// Without an exact key, the source itself is the format string, filled in with
		// Locale.ROOT.
		return key == null ? Component.m_237113_(String.format(Locale.ROOT, source, args))
				: Component.m_264642_(key, source, args);
	}

	public static MutableComponent component(String source) {
		if (source == null)
			return Component.m_237119_();
		if (INCANTATIONS.contains(source))
			return Component.m_237113_(source);
		String key = EXACT.get(source);
		if (key != null)
			return Component.m_264568_(key, source);
		// Strings over 4096 characters skip rule matching and are returned untranslated.
		if (source.length() <= 4096) {
			ArrayList<Rule> candidates = new ArrayList<>();
			if (source.length() >= 4)
				candidates.addAll(RULES.getOrDefault(source.substring(0, 4), List.of()));
			// The prefix bucket is tried before the catch-all one, and the first rule in index
			// order whose whole pattern matches wins.
			candidates.addAll(RULES.getOrDefault("", List.of()));
			for (Rule rule : candidates) {
				Matcher match = rule.pattern.matcher(source);
				if (!match.matches())
					continue;
				Object[] args = new Object[match.groupCount()];
				for (int i = 0; i < args.length; i++)
					args[i] = Component.m_237113_(match.group(i + 1));
				return Component.m_264642_(rule.key, source, args);
			}
		}
		return Component.m_237113_(source);
	}

	public static String text(String source) {
		return component(source).getString();
	}
}
