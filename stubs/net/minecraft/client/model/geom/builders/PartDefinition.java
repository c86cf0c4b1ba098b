// Stand-in for Minecraft's PartDefinition (not the real one): a named tree of parts with their poses; bake builds ModelParts.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	private final PartPose partPose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(PartPose pose) {
		this.partPose = pose;
	}

	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		// The cube builder is ignored, while the real child keeps its cubes for baking.
		PartDefinition child = new PartDefinition(pose);
		PartDefinition old = children.put(name, child);
		if (old != null)
			child.children.putAll(old.children);
		return child;
	}

	public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
		return addOrReplaceChild(name, cubes, pose);
	}

	public PartDefinition getChild(String name) {
		return children.get(name);
	}

	public ModelPart bake(int texWidth, int texHeight) {
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
		ModelPart part = new ModelPart(baked);
		part.m_171322_(partPose);
		return part;
	}
}
