// Stand-in for Minecraft's ChunkPos (not the real one): a chunk's x and z with their block bounds and long packing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
	public final int f_45578_;
	public final int f_45579_;
	public final int x;
	public final int z;

	public ChunkPos(int x, int z) {
		this.f_45578_ = this.x = x;
		this.f_45579_ = this.z = z;
	}

	public ChunkPos(BlockPos pos) {
		this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
	}

	public ChunkPos(long l) {
		this((int) l, (int) (l >> 32));
	}

	public static long m_45589_(int x, int z) {
		return (long) x & 4294967295L | ((long) z & 4294967295L) << 32;
	}

	public long m_45588_() {
		return m_45589_(x, z);
	}

	public long toLong() {
		return m_45588_();
	}

	public int m_45604_() {
		return x << 4;
	}

	public int getMinBlockX() {
		return m_45604_();
	}

	public int m_45605_() {
		return z << 4;
	}

	public int getMinBlockZ() {
		return m_45605_();
	}

	public int m_45608_() {
		return (x << 4) + 15;
	}

	public int getMaxBlockX() {
		return m_45608_();
	}

	public int m_45609_() {
		return (z << 4) + 15;
	}

	public int getMaxBlockZ() {
		return m_45609_();
	}

	public int m_151382_(int dx) {
		return (x << 4) + dx;
	}

	public int m_151391_(int dz) {
		return (z << 4) + dz;
	}

	public BlockPos m_151384_(int dx, int y, int dz) {
		return new BlockPos(m_151382_(dx), y, m_151391_(dz));
	}

	public BlockPos m_151394_(int y) {
		return new BlockPos(m_151382_(8), y, m_151391_(8));
	}

	public BlockPos getMiddleBlockPosition(int y) {
		return m_151394_(y);
	}

	public BlockPos m_45615_() {
		return new BlockPos(m_45604_(), 0, m_45605_());
	}

	public BlockPos getWorldPosition() {
		return m_45615_();
	}

	public int m_45594_(ChunkPos o) {
		return Math.max(Math.abs(x - o.x), Math.abs(z - o.z));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkPos c && c.x == x && c.z == z;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(m_45588_());
	}

	@Override
	public String toString() {
		return "[" + x + ", " + z + "]";
	}
}
