/*
 * Rewrites the first particle argument of ServerLevel.sendParticles while ReworkVisuals reports a
 * blue context. Either of the two listed ParticleTypes becomes f_123745_. Any other particle, and
 * any call made outside that context, passes through unchanged.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ServerLevel.class)
public abstract class AncientFireParticlesMixin {
    @ModifyVariable(method = "sendParticles", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private ParticleOptions ancient(ParticleOptions particle) {
        return ReworkVisuals.blueContext() && (particle == ParticleTypes.f_123744_ || particle == ParticleTypes.f_175834_)
                ? ParticleTypes.f_123745_
                : particle;
    }
}
