// Stand-in for Minecraft's ParticleOptions (not the real one): the options of one particle; particles are not shown.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> m_6012_();

	default ParticleType<?> getType() {
		return m_6012_();
	}
}
