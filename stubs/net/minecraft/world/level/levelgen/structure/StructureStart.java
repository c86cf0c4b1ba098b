// Stand-in for Minecraft's StructureStart (not the real one): a placed structure's box; INVALID_START when there is none.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
	public static final StructureStart f_73561_ = new StructureStart(null, null);
	public static final StructureStart INVALID_START = f_73561_;
	private final Structure structure;
	private final BoundingBox box;

	public StructureStart(Structure structure, BoundingBox box) {
		this.structure = structure;
		this.box = box;
	}

	public boolean m_73603_() {
		return box != null;
	}

	public boolean isValid() {
		return m_73603_();
	}

	public BoundingBox m_73601_() {
		return box;
	}

	public BoundingBox getBoundingBox() {
		return m_73601_();
	}
}
