// Stand-in for Minecraft's SectionPos (not the real one): the 16-block section coordinates of a position.
package net.minecraft.core;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public class SectionPos extends Vec3i {
	private SectionPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static SectionPos m_123173_(int x, int y, int z) {
		return new SectionPos(x, y, z);
	}

	public static SectionPos m_123199_(BlockPos p) {
		return new SectionPos(m_123171_(p.m_123341_()), m_123171_(p.m_123342_()), m_123171_(p.m_123343_()));
	}

	public static SectionPos m_123196_(ChunkPos p, int y) {
		return new SectionPos(p.f_45578_, y, p.f_45579_);
	}

	public static SectionPos m_175562_(ChunkAccess c) {
		return m_123196_(c.m_7697_(), c.m_151560_());
	}

	public static int m_123171_(int block) {
		return block >> 4;
	}

	public static int m_123223_(int section) {
		return section << 4;
	}

	public int m_123341_() {
		return x;
	}

	public int m_123170_() {
		return x;
	}

	public int m_123206_() {
		return y;
	}

	public int m_123222_() {
		return z;
	}

	public BlockPos m_123249_() {
		return new BlockPos(x << 4, y << 4, z << 4);
	}

	public ChunkPos m_123251_() {
		return new ChunkPos(x, z);
	}
}
