// Stand-in for Minecraft's DustParticleOptions (not the real one): keeps the dust colour and scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
	public static final Vector3f f_123655_ = new Vector3f(1.0F, 0.0F, 0.0F);
	public static final DustParticleOptions f_123656_ = new DustParticleOptions(f_123655_, 1.0F);
	protected final Vector3f f_175797_;
	protected final float f_123659_;

	public DustParticleOptions(Vector3f color, float scale) {
		this.f_175797_ = color;
		this.f_123659_ = Math.max(0.01F, Math.min(4.0F, scale));
	}

	@Override
	public ParticleType<DustParticleOptions> m_6012_() {
		return ParticleTypes.f_123811_;
	}
}
