/*
 * Client-only textured particle whose provider makes one particle per spawn request and hands each
 * the sprite set the provider was built with. The constructor sets size, a counter, gravity and
 * collision, copies the spawn velocity, then picks a sprite from the set. Drawing uses a constant
 * light value and a fixed render type. The per-tick update adds nothing to the superclass.
 */
package net.mcreator.tvdu.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BloodSlashParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    /**
     * Static factory: each call wraps the given sprite set in a new provider.
     */
    public static BloodSlashParticleProvider provider(SpriteSet spriteSet) {
        return new BloodSlashParticleProvider(spriteSet);
    }

    public static class BloodSlashParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BloodSlashParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed,
                double ySpeed, double zSpeed) {
            // All particles from one provider share its sprite set; the type argument is never
            // read.
            return new BloodSlashParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }

    }

    protected BloodSlashParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2F, 0.2F);
        this.f_107225_ = 9;
        this.f_107226_ = 0.0F; // Set gravity to 0
        this.f_107219_ = true; // Enable collision
        // Multiplying by 1.0 leaves the spawn speed unscaled, so the particle starts with exactly
        // the velocity given to the provider.
        this.f_107215_ = vx * 1.0D;
        this.f_107216_ = vy * 1.0D;
        this.f_107217_ = vz * 1.0D;
        this.m_108335_(spriteSet);
    }

    public int m_6355_(float partialTick) {
        // Returns the same value whatever the partial tick is.
        return 15728880;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        // Only delegates, so any per-tick behaviour must be added around this call.
        super.m_5989_();
    }

}
