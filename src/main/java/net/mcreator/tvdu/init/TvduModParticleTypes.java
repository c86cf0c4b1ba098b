/*
 * Declares the mod's three particle types in a deferred register under the "tvdu" namespace.
 */
package net.mcreator.tvdu.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModParticleTypes {
	/**
	 * The entries are created only once this register is attached to a mod event bus, and calling
	 * get() on one before then fails.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES,
			"tvdu");
	public static final RegistryObject<SimpleParticleType> BLOOD_PARTICLE = REGISTRY.register("blood_particle",
			() -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> BLOOD_SLASH = REGISTRY.register("blood_slash",
			() -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SLUMBER_BLAST = REGISTRY.register("slumber_blast",
			() -> new SimpleParticleType(true));
}
