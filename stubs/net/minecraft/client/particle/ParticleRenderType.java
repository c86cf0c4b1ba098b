// Stand-in for Minecraft's ParticleRenderType (not the real one): the named particle render groups; nothing is drawn.
package net.minecraft.client.particle;

public interface ParticleRenderType {
	ParticleRenderType PARTICLE_SHEET_OPAQUE = () -> "PARTICLE_SHEET_OPAQUE";
	ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = () -> "PARTICLE_SHEET_TRANSLUCENT";
	ParticleRenderType f_107430_ = PARTICLE_SHEET_OPAQUE;
	ParticleRenderType f_107431_ = PARTICLE_SHEET_TRANSLUCENT;

	String name();
}
