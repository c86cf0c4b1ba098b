// Stand-in for Minecraft's WorldBorder (not the real one): a square border around a centre, 59,999,968 wide by default.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private double centerX;
	private double centerZ;
	private double size = 5.9999968E7D;

	public boolean m_61937_(BlockPos pos) {
		return pos.m_123341_() + 1 > m_61955_() && pos.m_123341_() < m_61957_() && pos.m_123343_() + 1 > m_61956_() && pos.m_123343_() < m_61958_();
	}

	public boolean isWithinBounds(BlockPos pos) {
		return m_61937_(pos);
	}

	public double m_61955_() {
		return centerX - size / 2;
	}

	public double m_61956_() {
		return centerZ - size / 2;
	}

	public double m_61957_() {
		return centerX + size / 2;
	}

	public double m_61958_() {
		return centerZ + size / 2;
	}
}
