// Stand-in for Minecraft's SimpleJsonResourceReloadListener (not the real one): reads every <directory>/**.json of the resource manager into
// JSON by id (file extension dropped) and hands the map to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager manager, ProfilerFiller profiler) {
		Map<ResourceLocation, JsonElement> result = new HashMap<>();
		for (Map.Entry<ResourceLocation, Resource> e : manager.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).entrySet()) {
			ResourceLocation file = e.getKey();
			String path = file.m_135815_();
			ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - ".json".length()));
			try (Reader reader = e.getValue().openAsReader()) {
				JsonElement json = gson.fromJson(reader, JsonElement.class);
				// Unlike the game, which replaces the earlier entry and lets the duplicate error
				// escape, this keeps the first file, and the error is caught and logged below.
				if (json != null && result.putIfAbsent(id, json) != null)
					throw new IllegalStateException("Duplicate data file ignored with ID " + id);
			} catch (Exception ex) {
				org.slf4j.LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class).error("Couldn't parse data file {} from {}", id, file, ex);
			}
		}
		return result;
	}

	protected abstract void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler);

	protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
		apply(files, manager, profiler);
	}
}
