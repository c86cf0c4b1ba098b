// Stand-in for Minecraft's ResourceManager (not the real one): resources by id and listing under a folder.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider {
	Set<String> m_7187_();

	Map<ResourceLocation, Resource> m_214159_(String directory, Predicate<ResourceLocation> filter);
}
