// Stand-in for Minecraft's StructurePlaceSettings (not the real one): rotation, mirror and entity handling for placing a template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

/**
 * Holds only mirror, rotation and ignore-entities; Minecraft's settings also carry processors, a
 * bounding box and more.
 */
public class StructurePlaceSettings {
	private Mirror mirror = Mirror.NONE;
	private Rotation rotation = Rotation.NONE;
	private boolean ignoreEntities;

	public StructurePlaceSettings m_74377_(Mirror m) {
		this.mirror = m;
		return this;
	}

	public StructurePlaceSettings setMirror(Mirror m) {
		return m_74377_(m);
	}

	public StructurePlaceSettings m_74379_(Rotation r) {
		this.rotation = r;
		return this;
	}

	public StructurePlaceSettings setRotation(Rotation r) {
		return m_74379_(r);
	}

	public StructurePlaceSettings m_74392_(boolean ignore) {
		this.ignoreEntities = ignore;
		return this;
	}

	public StructurePlaceSettings setIgnoreEntities(boolean ignore) {
		return m_74392_(ignore);
	}

	public Mirror m_74401_() {
		return mirror;
	}

	public Rotation m_74404_() {
		return rotation;
	}
}
