// Stand-in for Minecraft's ParticleType (not the real one): a named kind of particle; particles are not shown.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
	private final boolean overrideLimiter;
	String name;

	protected ParticleType(boolean overrideLimiter) {
		this.overrideLimiter = overrideLimiter;
	}

	@Override
	public String toString() {
		return name == null ? super.toString() : "minecraft:" + name;
	}
}
