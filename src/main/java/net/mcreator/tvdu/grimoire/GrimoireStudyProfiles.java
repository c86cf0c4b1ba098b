/*
 * Loads per-item study profiles from the grimoire_studies JSON data on each resource reload and
 * answers lookups by item. A Forge reload event registers a new listener instance, whose apply
 * parses every file, logs and skips invalid ones, then replaces the static map whole, so profiles
 * removed from data disappear on reload. get prefers a loaded profile and falls back to built-in
 * profiles for five tvdu items. GrimoireStudy reads the returned Profile's seconds, magic range,
 * rolls and volume.
 */
package net.mcreator.tvdu.grimoire;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class GrimoireStudyProfiles extends SimpleJsonResourceReloadListener {
	/**
	 * Swapped in one assignment for an immutable copy, so readers see either the old or the new
	 * set of profiles.
	 */
	private static Map<ResourceLocation, Profile> profiles = Map.of();

	public GrimoireStudyProfiles() {
		super(new Gson(), "grimoire_studies");
	}

	public static Profile get(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		Profile configured = profiles.get(id);
		if (configured != null)
			return configured;
		if (id != null && id.m_135827_().equals("tvdu"))
			return switch (id.m_135815_()) {
				// Arguments are seconds, magicMin, magicMax, rolls and volume; the empty volume
				// leaves identification to GrimoireLibrary.
				case "grimoire" -> new Profile(10, 5, 10, List.of(new Roll("witchlevel", 0.1, 1, 10), new Roll("witchleveldark", 0.05, 1, 10), new Roll("witchlevelspirit", 0.05, 1, 10), new Roll("witchleveltraditional", 0.1, 1, 10), new Roll("witchlevelancestral", 0.05, 1, 10)), "");
				case "dark_grimoire_1" -> new Profile(15, 5, 10, List.of(new Roll("witchleveldark", 0.1, 1, 10)), "");
				case "dark_grimoire_2" -> new Profile(30, 10, 25, List.of(new Roll("witchleveldark", 0.3, 1, 10)), "");
				case "spirit_grimoire" -> new Profile(15, 5, 10, List.of(new Roll("witchlevelspirit", 0.1, 1, 10)), "");
				case "ancestral_grimoire" -> new Profile(15, 5, 10, List.of(new Roll("witchlevelancestral", 0.1, 1, 10)), "");
				default -> null;
			};
		return null;
	}

	protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
		HashMap<ResourceLocation, Profile> loaded = new HashMap<>();
		for (Map.Entry<ResourceLocation, JsonElement> entry : files.entrySet())
			try {
				JsonObject object = entry.getValue().getAsJsonObject();
				// The target item comes from the item field, otherwise from the file's own id.
				ResourceLocation item = new ResourceLocation(object.has("item") ? object.get("item").getAsString() : entry.getKey().toString());
				int seconds = object.has("study_seconds") ? object.get("study_seconds").getAsInt() : 20;
				ArrayList<Roll> rolls = new ArrayList<>();
				if (object.has("rolls"))
					for (var jsonRoll : object.getAsJsonArray("rolls")) {
						JsonObject value = jsonRoll.getAsJsonObject();
						String field = value.get("field").getAsString();
						// The field must be a public double on PlayerVariables; getField throws
						// for unknown names, which skips the whole file.
						if (TvduModVariables.PlayerVariables.class.getField(field).getType() != double.class)
							throw new IllegalArgumentException("Training field must be numeric");
						// amount defaults to 1 and cap to 10; chance must lie in [0,1].
						double chance = value.get("chance").getAsDouble(), amount = value.has("amount") ? value.get("amount").getAsDouble() : 1;
						double cap = value.has("cap") ? value.get("cap").getAsDouble() : 10;
						if (!Double.isFinite(chance) || chance < 0 || chance > 1 || !Double.isFinite(amount) || amount < 0 || !Double.isFinite(cap) || cap < 0)
							throw new IllegalArgumentException("Invalid training roll");
						rolls.add(new Roll(field, chance, amount, cap));
					}
				// magic_max defaults to magic_min, and both default to 0 for no magic reward.
				int min = object.has("magic_min") ? object.get("magic_min").getAsInt() : 0, max = object.has("magic_max") ? object.get("magic_max").getAsInt() : min;
				if (min < 0 || max < min || max > 1000000)
					throw new IllegalArgumentException("Invalid magic rewards");
				String volume = object.has("volume") ? object.get("volume").getAsString() : "";
				// A named volume must be known to GrimoireLibrary.
				if (!volume.isEmpty() && GrimoireLibrary.volume(volume) == null)
					throw new IllegalArgumentException("Unknown spell volume");
				// Two files naming the same item leave whichever iteration reaches last.
				loaded.put(item, new Profile(seconds, min, max, List.copyOf(rolls), volume));
			} catch (Exception exception) {
				// Any failure skips just this file with a warning; the rest still load.
				LogManager.getLogger().warn("Invalid grimoire study profile {}: {}", entry.getKey(), exception.getMessage());
			}
		profiles = Map.copyOf(loaded);
	}

	@Override
	protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
		apply(files, manager, profiler);
	}

	@SubscribeEvent
	public static void reload(AddReloadListenerEvent event) {
		// Each reload event registers a fresh listener, whose apply replaces the static map.
		event.addListener(new GrimoireStudyProfiles());
	}

	/**
	 * chance is the per-study probability of the roll, amount the base gain, cap the ceiling that
	 * gain may reach.
	 */
	public record Roll(String field, double chance, double amount, double cap) {
	}

	public record Profile(int seconds, int magicMin, int magicMax, List<Roll> rolls, String volume) {
	}
}
