// Stand-in for Minecraft's Vec2 (not the real one): an immutable float pair (rotation or horizontal vector).
package net.minecraft.world.phys;

public class Vec2 {
	public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F);
	public static final Vec2 ZERO = f_82462_;
	public final float f_82470_;
	public final float f_82471_;
	public final float x;
	public final float y;

	public Vec2(float x, float y) {
		this.f_82470_ = this.x = x;
		this.f_82471_ = this.y = y;
	}

	public Vec2 m_165903_(float f) {
		return new Vec2(x * f, y * f);
	}

	public Vec2 m_165910_(Vec2 o) {
		return new Vec2(x + o.x, y + o.y);
	}

	public Vec2 m_165906_() {
		float d = (float) Math.sqrt(x * x + y * y);
		return d < 1.0E-4F ? ZERO : new Vec2(x / d, y / d);
	}

	public float m_165914_(Vec2 o) {
		return x * o.x + y * o.y;
	}

	public boolean m_82476_(Vec2 o) {
		return x == o.x && y == o.y;
	}
}
