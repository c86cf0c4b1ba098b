/*
 * Binds three custom particle types to their client-side sprite-set factories when Forge fires the
 * particle-provider registration event on the mod bus.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.client.particle.BloodParticleParticle;
import net.mcreator.tvdu.client.particle.BloodSlashParticle;
import net.mcreator.tvdu.client.particle.SlumberBlastParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only, so dedicated servers never load this class or the client particle classes it
 * references.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TvduModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// The provider factory receives the sprite set Forge loads for this particle type.
		event.registerSpriteSet(TvduModParticleTypes.BLOOD_PARTICLE.get(), BloodParticleParticle::provider);
		event.registerSpriteSet(TvduModParticleTypes.BLOOD_SLASH.get(), BloodSlashParticle::provider);
		event.registerSpriteSet(TvduModParticleTypes.SLUMBER_BLAST.get(), SlumberBlastParticle::provider);
	}
}
