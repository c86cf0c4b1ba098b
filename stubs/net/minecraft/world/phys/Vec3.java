// Stand-in for Minecraft's Vec3 (not the real one): an immutable double vector with its arithmetic and rotations.
package net.minecraft.world.phys;

import java.util.EnumSet;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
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

	public static Vec3 m_82528_(Vec3i p) {
		return new Vec3(p.m_123341_(), p.m_123342_(), p.m_123343_());
	}

	public static Vec3 atLowerCornerOf(Vec3i p) {
		return m_82528_(p);
	}

	public static Vec3 m_272021_(Vec3i p, double dx, double dy, double dz) {
		return new Vec3(p.m_123341_() + dx, p.m_123342_() + dy, p.m_123343_() + dz);
	}

	public static Vec3 m_82539_(Vec3i p) {
		return new Vec3(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D);
	}

	public static Vec3 atBottomCenterOf(Vec3i p) {
		return m_82539_(p);
	}

	public static Vec3 m_82514_(Vec3i p, double dy) {
		return new Vec3(p.m_123341_() + 0.5D, p.m_123342_() + dy, p.m_123343_() + 0.5D);
	}

	public static Vec3 m_82498_(float xRot, float yRot) {
		float f = (float) Math.cos(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
		float f1 = (float) Math.sin(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
		float f2 = (float) -Math.cos(-xRot * ((float) Math.PI / 180F));
		float f3 = (float) Math.sin(-xRot * ((float) Math.PI / 180F));
		return new Vec3(f1 * f2, f3, f * f2);
	}

	public static Vec3 directionFromRotation(float xRot, float yRot) {
		return m_82498_(xRot, yRot);
	}

	public static Vec3 m_82503_(Vec2 v) {
		return m_82498_(v.f_82470_, v.f_82471_);
	}

	public Vec3 m_82505_(Vec3 o) {
		return new Vec3(o.x - x, o.y - y, o.z - z);
	}

	public Vec3 vectorTo(Vec3 o) {
		return m_82505_(o);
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

	public Vec3 m_272010_(RandomSource r, float f) {
		return m_82520_((r.m_188501_() - 0.5F) * f, (r.m_188501_() - 0.5F) * f, (r.m_188501_() - 0.5F) * f);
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

	public double horizontalDistanceSqr() {
		return m_165925_();
	}

	public Vec3 m_165921_(Vec3 o, double t) {
		return new Vec3(x + (o.x - x) * t, y + (o.y - y) * t, z + (o.z - z) * t);
	}

	public Vec3 lerp(Vec3 o, double t) {
		return m_165921_(o, t);
	}

	public Vec3 m_82496_(float a) {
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

	public Vec3 m_82517_(EnumSet<Direction.Axis> axes) {
		return new Vec3(axes.contains(Direction.Axis.X) ? Math.floor(x) : x, axes.contains(Direction.Axis.Y) ? Math.floor(y) : y, axes.contains(Direction.Axis.Z) ? Math.floor(z) : z);
	}

	public double m_82507_(Direction.Axis a) {
		return a.m_6150_(x, y, z);
	}

	public double get(Direction.Axis a) {
		return m_82507_(a);
	}

	public Vec3 m_193103_(Direction.Axis a, double v) {
		return new Vec3(a == Direction.Axis.X ? v : x, a == Direction.Axis.Y ? v : y, a == Direction.Axis.Z ? v : z);
	}

	public Vec3 m_231075_(Direction d, double l) {
		Vec3i n = d.m_122436_();
		return new Vec3(x + l * n.m_123341_(), y + l * n.m_123342_(), z + l * n.m_123343_());
	}

	public Vector3f m_252839_() {
		return new Vector3f((float) x, (float) y, (float) z);
	}

	public Vector3f toVector3f() {
		return m_252839_();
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
