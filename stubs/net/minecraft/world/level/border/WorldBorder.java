// Stand-in for Minecraft's WorldBorder (not the real one): a square border around a centre, 59,999,968 wide by default.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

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

	public boolean m_156093_(double x, double z) {
		return x >= m_61955_() && x < m_61957_() && z >= m_61956_() && z < m_61958_();
	}

	public boolean m_61935_(AABB box) {
		return box.maxX > m_61955_() && box.minX < m_61957_() && box.maxZ > m_61956_() && box.minZ < m_61958_();
	}

	public double m_61941_(double x, double z) {
		return Math.min(Math.min(x - m_61955_(), m_61957_() - x), Math.min(z - m_61956_(), m_61958_() - z));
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

	public double m_6347_() {
		return centerX;
	}

	public double m_6345_() {
		return centerZ;
	}

	public void m_61949_(double x, double z) {
		this.centerX = x;
		this.centerZ = z;
	}

	public double m_61959_() {
		return size;
	}

	public void m_61917_(double size) {
		this.size = size;
	}
}
