// Stand-in for Minecraft's StructureTemplateManager (not the real one): templates by id; none are loaded from data, so getOrCreate gives an empty one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	public StructureTemplate m_230359_(ResourceLocation id) {
		return templates.computeIfAbsent(id, k -> new StructureTemplate());
	}

	public StructureTemplate getOrCreate(ResourceLocation id) {
		return m_230359_(id);
	}

	public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
		return Optional.ofNullable(templates.get(id));
	}

	public Optional<StructureTemplate> get(ResourceLocation id) {
		return m_230407_(id);
	}
}
