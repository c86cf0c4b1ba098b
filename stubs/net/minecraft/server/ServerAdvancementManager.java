// Stand-in for Minecraft's ServerAdvancementManager (not the real one): advancements read on demand from data/<ns>/advancements/<path>.json
// on the class path (parent, criteria names, requirements; AND of all criteria when none are given); no display or rewards.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

	public Advancement getAdvancement(ResourceLocation id) {
		Optional<Advancement> known = advancements.get(id);
		if (known == null) {
			// A missing or unreadable file is cached as empty, so it is never read again for that
			// id, while Minecraft loads every advancement from data packs on reload.
			known = Optional.ofNullable(load(id));
			advancements.put(id, known);
		}
		return known.orElse(null);
	}

	public Advancement m_136041_(ResourceLocation id) {
		return getAdvancement(id);
	}

	private Advancement load(ResourceLocation id) {
		URL url = ServerAdvancementManager.class.getClassLoader().getResource("data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json");
		if (url == null)
			return null;
		try (InputStream in = url.openStream()) {
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			Advancement parent = json.has("parent") ? getAdvancement(new ResourceLocation(json.get("parent").getAsString())) : null;
			Set<String> criteria = new LinkedHashSet<>(json.has("criteria") ? json.getAsJsonObject("criteria").keySet() : Set.of());
			String[][] requirements;
			if (json.has("requirements")) {
				JsonArray groups = json.getAsJsonArray("requirements");
				requirements = new String[groups.size()][];
				for (int i = 0; i < groups.size(); i++) {
					JsonArray group = groups.get(i).getAsJsonArray();
					requirements[i] = new String[group.size()];
					for (int j = 0; j < group.size(); j++)
						requirements[i][j] = group.get(j).getAsString();
				}
			} else {
				requirements = new String[criteria.size()][];
				int i = 0;
				for (String c : criteria)
					requirements[i++] = new String[]{c};
			}
			return new Advancement(id, parent, criteria, requirements);
		} catch (Exception e) {
			org.slf4j.LoggerFactory.getLogger(ServerAdvancementManager.class).error("Parsing error loading advancement {}", id, e);
			return null;
		}
	}
}
