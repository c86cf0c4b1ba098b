// Stand-in for Minecraft's SectionPos (not the real one): the 16-block section coordinates of a position.
package net.minecraft.core;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public class SectionPos extends Vec3i {
	private SectionPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static SectionPos m_123196_(ChunkPos p, int y) {
		return new SectionPos(p.f_45578_, y, p.f_45579_);
	}

	public static SectionPos m_175562_(ChunkAccess c) {
		return m_123196_(c.m_7697_(), c.m_151560_());
	}

	public int m_123341_() {
		return x;
	}
}
