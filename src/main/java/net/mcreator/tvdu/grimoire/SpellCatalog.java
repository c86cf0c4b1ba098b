/*
 * Loads the spell catalog from a bundled JSON resource once, when the class is initialized, and
 * answers which entries a grimoire holds and whether a spoken phrase is castable from it. Each
 * JSON object becomes an Entry whose volume is normalized by GrimoireLibrary.canonical, so volume
 * comparisons always use canonical ids. Entry notes gain a leading commitment line whenever
 * SpellCommitment has a rule for the entry's words. Any load failure is rethrown as
 * IllegalStateException during class initialization.
 */
package net.mcreator.tvdu.grimoire;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.localization.Localization;

public final class SpellCatalog {
	/**
	 * Entries whose words start with "ability:" are listed but never castable, so contains ignores
	 * them even on an exact match.
	 */
	public record Entry(String words, String title, String volume, String description, List<String> notes, String cost, List<String> requirements, List<String> aliases) {
		public String localizedTitle() { return Localization.text(title); }
		public String localizedDescription() { return Localization.text(description); }
		public List<String> localizedNotes() {
			var result = new ArrayList<String>();
			// The commitment requirement, if any, goes before the catalog's own notes; rule trims
			// and lowercases the words before lookup.
			var commitment = SpellCommitment.rule(words);
			if (commitment != null)
				result.add(commitment.description().getString());
			result.addAll(notes.stream().map(Localization::text).toList());
			return List.copyOf(result);
		}
		public boolean castable() {
			return !words.startsWith("ability:");
		}
	}

	/**
	 * A missing key yields an empty list, so requirements and aliases are optional in the JSON
	 * while notes is not.
	 */
	private static List<String> strings(JsonObject object, String key) {
		var values = new ArrayList<String>();
		if (object.has(key))
			object.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
		return List.copyOf(values);
	}

	/**
	 * Built on first use of the class; an exception from load therefore surfaces as an
	 * ExceptionInInitializerError.
	 */
	private static final List<Entry> ALL = load();

	private static List<Entry> load() {
		try (InputStream stream = SpellCatalog.class.getResourceAsStream("/assets/tvdu/grimoires/spells.json")) {
			if (stream == null)
				throw new IllegalStateException("Missing grimoire spell catalog");
			var result = new ArrayList<Entry>();
			JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonArray().forEach(element -> {
				var object = element.getAsJsonObject();
				var notes = new ArrayList<String>();
				// words, title, volume, description and notes must all be present; a missing one
				// aborts the whole load through the catch below.
				object.getAsJsonArray("notes").forEach(note -> notes.add(note.getAsString()));
				result.add(new Entry(object.get("words").getAsString(), object.get("title").getAsString(), GrimoireLibrary.canonical(object.get("volume").getAsString()), object.get("description").getAsString(), List.copyOf(notes),
						object.has("cost") ? object.get("cost").getAsString() : "Varies", strings(object, "requirements"), strings(object, "aliases")));
			});
			return List.copyOf(result);
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to load grimoires", exception);
		}
	}

	public static List<Entry> all() {
		return ALL;
	}

	/**
	 * "book_of_shadows" is the one id that spans volumes: it returns every entry except those in
	 * "inadu_grimorie". Any other id is canonicalized and matched exactly.
	 */
	public static List<Entry> entries(String id) {
		return id.equals("book_of_shadows") ? ALL.stream().filter(entry -> !entry.volume.equals("inadu_grimorie")).toList() : ALL.stream().filter(entry -> entry.volume.equals(GrimoireLibrary.canonical(id))).toList();
	}

	public static boolean contains(String id, String words) {
		// Matching is case-sensitive against the words or any alias, so callers must pass the
		// phrase in the catalog's casing.
		return entries(id).stream().anyMatch(entry -> entry.castable() && (entry.words.equals(words) || entry.aliases.contains(words)));
	}
}
