// Stand-in for Minecraft's HitResult (not the real one): where a ray hit and of what kind.
package net.minecraft.world.phys;

public abstract class HitResult {
	protected final Vec3 f_82445_;

	protected HitResult(Vec3 location) {
		this.f_82445_ = location;
	}

	public abstract HitResult.Type m_6662_();

	public HitResult.Type getType() {
		return m_6662_();
	}

	public Vec3 m_82450_() {
		return f_82445_;
	}

	public Vec3 getLocation() {
		return m_82450_();
	}

	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
