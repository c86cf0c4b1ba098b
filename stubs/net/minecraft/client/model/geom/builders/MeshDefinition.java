// Stand-in for Minecraft's MeshDefinition (not the real one): holds the root part definition.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
	private final PartDefinition root = new PartDefinition(PartPose.ZERO);

	public PartDefinition getRoot() {
		return root;
	}

	public PartDefinition m_171576_() {
		return getRoot();
	}
}
