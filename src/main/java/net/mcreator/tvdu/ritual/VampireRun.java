/*
 * Spawns particles around a server player, plus a quiet sound every twelfth tick, while their
 * vampire speed flag is on and they keep moving. Movement is sampled on even f_19797_ ticks by
 * comparing the position with the one stored in the persistent tag, then storing the new one.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Server-side particles and a faint sound while a speed-enabled vampire is moving. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class VampireRun {
    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer p)
                || p.f_19797_ % 2 != 0) return;
        CompoundTag tag = p.getPersistentData();
        double dx = p.m_20185_() - tag.m_128459_("tvdu_run_x");
        double dz = p.m_20189_() - tag.m_128459_("tvdu_run_z");
        // The key check stops the first pass from counting as movement; the squared horizontal
        // step must be above 0.0025 and below 4096, so dx 0.03 and dz 0.04 give exactly 0.0025 and
        // do not count.
        boolean moved = tag.m_128441_("tvdu_run_x") && dx * dx + dz * dz > 0.0025
                && dx * dx + dz * dz < 64.0 * 64.0;
        // Stored before the ability checks so the sample stays current while speed is off.
        tag.m_128347_("tvdu_run_x", p.m_20185_());
        tag.m_128347_("tvdu_run_z", p.m_20189_());

        var v = OthersideSystem.vars(p);
        if (v.vampire >= 1 && v.vampirespeed && p.m_6084_() && !v.knockedout
                && !OthersideSystem.isDead(p) && moved) {
            p.m_284548_().m_8767_(ParticleTypes.f_123796_, p.m_20185_(), p.m_20186_() + 0.12,
                    p.m_20189_(), 3, 0.25, 0.10, 0.25, 0.005);
            if (p.f_19797_ % 12 == 0)
                p.m_284548_().m_5594_(null, p.m_20183_(), SoundEvents.f_11886_,
                        SoundSource.PLAYERS, 0.10f, 1.65f + p.m_217043_().m_188501_() * 0.15f);
        }
    }
}
