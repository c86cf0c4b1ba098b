// Stand-in for Minecraft's Vec3i (not the real one): an immutable integer triple with its arithmetic.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
	public static final Vec3i f_123288_ = new Vec3i(0, 0, 0);
	public static final Vec3i ZERO = f_123288_;
	protected int x;
	protected int y;
	protected int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int m_123341_() {
		return x;
	}

	public int m_123342_() {
		return y;
	}

	public int m_123343_() {
		return z;
	}

	public int getX() {
		return m_123341_();
	}

	public int getY() {
		return m_123342_();
	}

	public int getZ() {
		return m_123343_();
	}

	public Vec3i m_7918_(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
	}

	public Vec3i offset(int dx, int dy, int dz) {
		return m_7918_(dx, dy, dz);
	}

	public Vec3i m_5484_(Direction d, int n) {
		return n == 0 ? this : new Vec3i(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
	}

	public double m_123331_(Vec3i o) {
		return m_203198_(o.x, o.y, o.z);
	}

	public double distSqr(Vec3i o) {
		return m_123331_(o);
	}

	public double m_203198_(double px, double py, double pz) {
		// Measures from the block centre, so distSqr from (0,0,0) to itself is 0.75, where
		// Minecraft measures from the low corner and gives 0.
		double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean m_123314_(Vec3i o, double d) {
		return m_123331_(o) < d * d;
	}

	public boolean closerThan(Vec3i o, double d) {
		return m_123314_(o, d);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public int compareTo(Vec3i o) {
		return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
	}

	public String m_123344_() {
		return x + ", " + y + ", " + z;
	}

	public String toShortString() {
		return m_123344_();
	}
}
