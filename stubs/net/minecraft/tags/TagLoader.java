// Stand-in for Minecraft's TagLoader (not the real one): reads data/<ns>/tags/<registry dir>/<path>.json from every copy on the class path (after the few vanilla tags it keeps), honouring replace, #nested tags and optional entries; answers tag membership by entry id.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Resolves one tag on first request from the class path and caches it until clear(); Minecraft
 * builds every tag from data packs when resources reload.
 */
public class TagLoader {
	private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new HashMap<>();
	// The host's own data pack (not on the class path here) comes first: the vanilla tags the mod and the stand-in read.
	private static final Map<String, List<String>> VANILLA = Map.of("data/minecraft/tags/blocks/candles.json", List.of("minecraft:candle", "minecraft:white_candle", "minecraft:orange_candle",
			"minecraft:magenta_candle", "minecraft:light_blue_candle", "minecraft:yellow_candle", "minecraft:lime_candle", "minecraft:pink_candle", "minecraft:gray_candle", "minecraft:light_gray_candle",
			"minecraft:cyan_candle", "minecraft:purple_candle", "minecraft:blue_candle", "minecraft:brown_candle", "minecraft:green_candle", "minecraft:red_candle", "minecraft:black_candle"),
			"data/minecraft/tags/blocks/dirt.json", List.of("minecraft:dirt", "minecraft:grass_block", "minecraft:podzol", "minecraft:coarse_dirt", "minecraft:mycelium", "minecraft:rooted_dirt",
					"minecraft:moss_block", "minecraft:mud", "minecraft:muddy_mangrove_roots"),
			"data/minecraft/tags/blocks/saplings.json", List.of("minecraft:dark_oak_sapling"), "data/minecraft/tags/blocks/fire.json", List.of("minecraft:fire", "minecraft:soul_fire"),
			"data/minecraft/tags/damage_type/is_fire.json", List.of("minecraft:in_fire", "minecraft:on_fire", "minecraft:lava", "minecraft:hot_floor", "minecraft:unattributed_fireball", "minecraft:fireball"),
			"data/minecraft/tags/damage_type/bypasses_armor.json", List.of("minecraft:on_fire", "minecraft:in_wall", "minecraft:cramming", "minecraft:drown", "minecraft:fly_into_wall", "minecraft:generic",
					"minecraft:wither", "minecraft:dragon_breath", "minecraft:starve", "minecraft:fall", "minecraft:freeze", "minecraft:stalagmite", "minecraft:magic", "minecraft:indirect_magic",
					"minecraft:out_of_world", "minecraft:generic_kill", "minecraft:sonic_boom", "minecraft:outside_border"));

	public static String getTagDir(ResourceKey<? extends Registry<?>> registry) {
		ResourceLocation id = registry.m_135782_();
		if (id.m_135827_().equals("minecraft")) {
			switch (id.m_135815_()) {
				case "block": return "tags/blocks";
				case "item": return "tags/items";
				case "entity_type": return "tags/entity_types";
				case "fluid": return "tags/fluids";
				case "game_event": return "tags/game_events";
				default: return "tags/" + id.m_135815_();
			}
		}
		return "tags/" + id.m_135827_() + "/" + id.m_135815_();
	}

	public static Set<ResourceLocation> ids(TagKey<?> tag) {
		synchronized (CACHE) {
			Set<ResourceLocation> ids = CACHE.get(tag);
			if (ids == null) {
				ids = read(tag.registry(), tag.location(), new HashSet<>());
				CACHE.put(tag, ids);
			}
			return ids;
		}
	}

	public static boolean contains(TagKey<?> tag, ResourceLocation id) {
		return id != null && ids(tag).contains(id);
	}

	public static void clear() {
		synchronized (CACHE) {
			CACHE.clear();
		}
	}

	private static Set<ResourceLocation> read(ResourceKey<? extends Registry<?>> registry, ResourceLocation id, Set<ResourceLocation> seen) {
		Set<ResourceLocation> result = new LinkedHashSet<>();
		// A tag already reached in this resolution gives an empty set here, where Minecraft
		// reports a circular tag reference as an error.
		if (!seen.add(id))
			return result;
		String path = "data/" + id.m_135827_() + "/" + getTagDir(registry) + "/" + id.m_135815_() + ".json";
		for (String entry : VANILLA.getOrDefault(path, List.of()))
			result.add(new ResourceLocation(entry));
		try {
			Enumeration<URL> files = TagLoader.class.getClassLoader().getResources(path);
			while (files.hasMoreElements()) {
				try (InputStream in = files.nextElement().openStream()) {
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean())
						result.clear();
					if (!json.has("values"))
						continue;
					for (JsonElement e : json.getAsJsonArray("values")) {
						// Entries are taken without checking that they exist, required or not; in
						// Minecraft a missing required entry makes the whole tag fail to load.
						String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
						if (entry.startsWith("#"))
							result.addAll(read(registry, new ResourceLocation(entry.substring(1)), seen));
						else
							result.add(new ResourceLocation(entry));
					}
				}
			}
		} catch (Exception e) {
			org.slf4j.LoggerFactory.getLogger(TagLoader.class).warn("Couldn't read tag {}", path, e);
		}
		return result;
	}
}
