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

	public int m_45604_() {
		return x << 4;
	}

	public int m_45605_() {
		return z << 4;
	}

	public int m_45608_() {
		return (x << 4) + 15;
	}

	public int m_45609_() {
		return (z << 4) + 15;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkPos c && c.x == x && c.z == z;
	}

	/**
	 * Hashes the packed long, unlike the game, which mixes x and z with its own multiply-and-add
	 * formula; equal positions still hash alike.
	 */
	@Override
	public int hashCode() {
		return Long.hashCode(m_45588_());
	}

	@Override
	public String toString() {
		return "[" + x + ", " + z + "]";
	}
}
