// Stand-in for Minecraft's EntityDimensions (not the real one): width, height and whether they scale.
package net.minecraft.world.entity;

public class EntityDimensions {
	public final float f_20377_;
	public final float f_20378_;
	public final boolean f_20379_;

	public EntityDimensions(float width, float height, boolean fixed) {
		this.f_20377_ = width;
		this.f_20378_ = height;
		this.f_20379_ = fixed;
	}

	public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
	public static EntityDimensions m_20398_(float width, float height) { return new EntityDimensions(width, height, true); }
	public static EntityDimensions fixed(float width, float height) { return m_20398_(width, height); }
	public net.minecraft.world.phys.AABB m_20393_(net.minecraft.world.phys.Vec3 pos) {
		float w = f_20377_ / 2.0F;
		return new net.minecraft.world.phys.AABB(pos.f_82479_ - w, pos.f_82480_, pos.f_82481_ - w, pos.f_82479_ + w, pos.f_82480_ + f_20378_, pos.f_82481_ + w);
	}
	public net.minecraft.world.phys.AABB makeBoundingBox(net.minecraft.world.phys.Vec3 pos) { return m_20393_(pos); }
}
