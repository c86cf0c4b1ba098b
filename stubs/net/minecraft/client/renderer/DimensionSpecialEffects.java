// Stand-in for Minecraft's DimensionSpecialEffects (not the real one): cloud level, ground, sky type and lighting flags;
// fog colour and fog queries keep their inputs.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
	private final float cloudLevel;
	private final boolean hasGround;
	private final SkyType skyType;
	private final boolean forceBrightLightmap;
	private final boolean constantAmbientLight;

	public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
		this.cloudLevel = cloudLevel;
		this.hasGround = hasGround;
		this.skyType = skyType;
		this.forceBrightLightmap = forceBrightLightmap;
		this.constantAmbientLight = constantAmbientLight;
	}

	public Vec3 getBrightnessDependentFogColor(Vec3 color, float sunHeight) {
		return color;
	}

	public boolean isFoggyAt(int x, int y) {
		return false;
	}

	public enum SkyType {
		NONE, NORMAL, END
	}
}
