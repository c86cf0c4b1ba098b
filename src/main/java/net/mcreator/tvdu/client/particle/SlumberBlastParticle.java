/*
 * Client-only particle built by provider. The constructor stores vx, vy, vz in f_107215_ to
 * f_107217_ and picks a random size and one of three tints. m_5989_ then moves the particle on
 * each call. It ends the particle after f_107225_ (24) steps or when a move falls short, and
 * otherwise reshapes it by progress.
 */
package net.mcreator.tvdu.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class SlumberBlastParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    /**
     * Base value fixed in the constructor; m_5989_ scales f_107663_ from this field rather than
     * from the current f_107663_, so the pulse never compounds between calls.
     */
    private final float size;

    protected SlumberBlastParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
        super(world, x, y, z);
        this.sprites = sprites;

        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;

        this.f_107219_ = true;
        m_107250_(0.1f, 0.1f);
        this.f_107225_ = 24;

        // A multiplier of 0 gives 0.22 and a multiplier of 1 gives 0.40.
        this.size = 0.22f + this.f_107223_.m_188501_() * 0.18f;
        this.f_107663_ = this.size;

        // Values below 7 pick purple, 7 and 8 pick pink, and anything else picks the near-black
        // tint.
        int colour = this.f_107223_.m_188503_(10);
        if (colour < 7) {
            m_107253_(0.62f, 0.12f, 0.90f);     // deep purple
        } else if (colour < 9) {
            m_107253_(1.0f, 0.2f, 0.6f);        // pink
        } else {
            m_107253_(0.025f, 0.012f, 0.04f);   // occasional near-black sparkle
        }

        this.f_107230_ = 0.9f;
        m_108339_(sprites);
    }

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet sprites) {
        return (type, level, x, y, z, vx, vy, vz) -> new SlumberBlastParticle(level, x, y, z, vx, vy, vz, sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public int m_6355_(float partialTicks) {
        return 240;
    }

    @Override
    public void m_5989_() {
        // Saved before m_6257_ so the distance check below compares values from before and after
        // the move.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The comparison sees the counter before the increment, so a call that finds it already at
        // 24 ends the particle without moving it, while the call that raises it from 23 to 24
        // still runs with progress 1.0.
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
            return;
        }

        double expected = this.f_107215_ * this.f_107215_ + this.f_107216_ * this.f_107216_ + this.f_107217_ * this.f_107217_;
        m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        // The distance check compares squared values, so no square root is needed. The 1.0E-8 term
        // keeps a zero step alive, since 1.0E-8 < 0 is false; any other step is dropped when the
        // squared distance moved is under 99% of the squared step.
        double travelled = (this.f_107212_ - this.f_107209_) * (this.f_107212_ - this.f_107209_) + (this.f_107213_ - this.f_107210_) * (this.f_107213_ - this.f_107210_) + (this.f_107214_ - this.f_107211_) * (this.f_107214_ - this.f_107211_);
        // Movement was blocked by a collision, so the particle disappears
        if (travelled + 1.0E-8d < expected * 0.99d) {
            m_107274_();
            return;
        }

        float progress = (float) this.f_107224_ / (float) this.f_107225_;
        // Holds 0.9 until progress reaches 2/3 (counter 16), then falls linearly: progress 0.8
        // gives 0.9 * 0.6 = 0.54, and progress 1.0 gives 0.
        this.f_107230_ = 0.9f * Math.min(1.0f, (1.0f - progress) * 3.0f);
        // Sine arc: 0.7 times size at progress 0 and 1, peaking at 1.3 times size at progress 0.5
        // (counter 12).
        this.f_107663_ = this.size * (0.7f + 0.6f * (float) Math.sin(progress * Math.PI));
        m_108339_(this.sprites);
    }
}
