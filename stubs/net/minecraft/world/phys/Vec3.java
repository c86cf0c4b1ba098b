// Stand-in for Minecraft's Vec3 (not the real one): an immutable double vector with its arithmetic and rotations.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import org.joml.Vector3f;

public class Vec3 implements Position {
	public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
	public static final Vec3 ZERO = f_82478_;
	public final double f_82479_;
	public final double f_82480_;
	public final double f_82481_;
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = this.x = x;
		this.f_82480_ = this.y = y;
		this.f_82481_ = this.z = z;
	}

	public Vec3(Vector3f v) {
		this(v.x(), v.y(), v.z());
	}

	public static Vec3 m_82512_(Vec3i p) {
		return new Vec3(p.m_123341_() + 0.5D, p.m_123342_() + 0.5D, p.m_123343_() + 0.5D);
	}

	public static Vec3 atCenterOf(Vec3i p) {
		return m_82512_(p);
	}

	public static Vec3 m_82539_(Vec3i p) {
		return new Vec3(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D);
	}

	public Vec3 m_82541_() {
		double d = Math.sqrt(x * x + y * y + z * z);
		return d < 1.0E-4D ? ZERO : new Vec3(x / d, y / d, z / d);
	}

	public Vec3 normalize() {
		return m_82541_();
	}

	public double m_82526_(Vec3 o) {
		return x * o.x + y * o.y + z * o.z;
	}

	public double dot(Vec3 o) {
		return m_82526_(o);
	}

	public Vec3 m_82537_(Vec3 o) {
		return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x);
	}

	public Vec3 cross(Vec3 o) {
		return m_82537_(o);
	}

	public Vec3 m_82546_(Vec3 o) {
		return m_82492_(o.x, o.y, o.z);
	}

	public Vec3 subtract(Vec3 o) {
		return m_82546_(o);
	}

	public Vec3 m_82492_(double dx, double dy, double dz) {
		return m_82520_(-dx, -dy, -dz);
	}

	public Vec3 subtract(double dx, double dy, double dz) {
		return m_82492_(dx, dy, dz);
	}

	public Vec3 m_82549_(Vec3 o) {
		return m_82520_(o.x, o.y, o.z);
	}

	public Vec3 add(Vec3 o) {
		return m_82549_(o);
	}

	public Vec3 m_82520_(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return m_82520_(dx, dy, dz);
	}

	public boolean m_82509_(Position p, double d) {
		return m_82531_(p.m_7096_(), p.m_7098_(), p.m_7094_()) < d * d;
	}

	public boolean closerThan(Position p, double d) {
		return m_82509_(p, d);
	}

	public double m_82554_(Vec3 o) {
		return Math.sqrt(m_82557_(o));
	}

	public double distanceTo(Vec3 o) {
		return m_82554_(o);
	}

	public double m_82557_(Vec3 o) {
		return m_82531_(o.x, o.y, o.z);
	}

	public double distanceToSqr(Vec3 o) {
		return m_82557_(o);
	}

	public double m_82531_(double px, double py, double pz) {
		double dx = px - x, dy = py - y, dz = pz - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distanceToSqr(double px, double py, double pz) {
		return m_82531_(px, py, pz);
	}

	public Vec3 m_82490_(double f) {
		return m_82542_(f, f, f);
	}

	public Vec3 scale(double f) {
		return m_82490_(f);
	}

	public Vec3 m_82548_() {
		return m_82490_(-1.0D);
	}

	public Vec3 reverse() {
		return m_82548_();
	}

	public Vec3 m_82559_(Vec3 o) {
		return m_82542_(o.x, o.y, o.z);
	}

	public Vec3 multiply(Vec3 o) {
		return m_82559_(o);
	}

	public Vec3 m_82542_(double fx, double fy, double fz) {
		return new Vec3(x * fx, y * fy, z * fz);
	}

	public Vec3 multiply(double fx, double fy, double fz) {
		return m_82542_(fx, fy, fz);
	}

	public double m_82553_() {
		return Math.sqrt(m_82556_());
	}

	public double length() {
		return m_82553_();
	}

	public double m_82556_() {
		return x * x + y * y + z * z;
	}

	public double lengthSqr() {
		return m_82556_();
	}

	public double m_165924_() {
		return Math.sqrt(x * x + z * z);
	}

	public double horizontalDistance() {
		return m_165924_();
	}

	public double m_165925_() {
		return x * x + z * z;
	}

	public Vec3 m_165921_(Vec3 o, double t) {
		return new Vec3(x + (o.x - x) * t, y + (o.y - y) * t, z + (o.z - z) * t);
	}

	public Vec3 lerp(Vec3 o, double t) {
		return m_165921_(o, t);
	}

	public Vec3 m_82496_(float a) {
		// Uses exact Math.cos and Math.sin, where Minecraft uses its table-based Mth.cos and
		// Mth.sin, so results can differ slightly; yRot and zRot below do the same.
		double c = Math.cos(a), s = Math.sin(a);
		return new Vec3(x, y * c + z * s, z * c - y * s);
	}

	public Vec3 xRot(float a) {
		return m_82496_(a);
	}

	public Vec3 m_82524_(float a) {
		double c = Math.cos(a), s = Math.sin(a);
		return new Vec3(x * c + z * s, y, z * c - x * s);
	}

	public Vec3 yRot(float a) {
		return m_82524_(a);
	}

	public Vec3 m_82535_(float a) {
		double c = Math.cos(a), s = Math.sin(a);
		return new Vec3(x * c + y * s, y * c - x * s, z);
	}

	public Vec3 zRot(float a) {
		return m_82535_(a);
	}

	public double m_82507_(Direction.Axis a) {
		return a.m_6150_(x, y, z);
	}

	public double get(Direction.Axis a) {
		return m_82507_(a);
	}

	@Override
	public double m_7096_() {
		return x;
	}

	@Override
	public double m_7098_() {
		return y;
	}

	@Override
	public double m_7094_() {
		return z;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public double z() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
	}

	@Override
	public int hashCode() {
		long h = Double.doubleToLongBits(x);
		int r = (int) (h ^ h >>> 32);
		h = Double.doubleToLongBits(y);
		r = 31 * r + (int) (h ^ h >>> 32);
		h = Double.doubleToLongBits(z);
		return 31 * r + (int) (h ^ h >>> 32);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
