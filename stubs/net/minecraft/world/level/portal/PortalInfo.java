// Stand-in for Minecraft's PortalInfo (not the real one): where and how an entity arrives through a portal.
package net.minecraft.world.level.portal;

import net.minecraft.world.phys.Vec3;

public class PortalInfo {
	public final Vec3 f_77676_;
	public final Vec3 f_77677_;
	public final float f_77678_;
	public final float f_77679_;
	public final Vec3 pos;
	public final Vec3 speed;
	public final float yRot;
	public final float xRot;

	public PortalInfo(Vec3 pos, Vec3 speed, float yRot, float xRot) {
		this.f_77676_ = this.pos = pos;
		this.f_77677_ = this.speed = speed;
		this.f_77678_ = this.yRot = yRot;
		this.f_77679_ = this.xRot = xRot;
	}
}
