/*
 * On use, a 10% roll grants the siren flag to an entity whose psychic value is at least 1 and
 * whose flag is not yet set. It then flags the capability for sync, sends two chat lines and
 * applies two 60-tick effects.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SirenHeartRightclickedProcedure {
    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }
        // Math.random() is uniform in [0,1), so < 0.1 passes about one use in ten, and the siren
        // test stops repeat grants once the flag is set.
        if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1 && (double) Math.random() < 0.1
                && !entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).siren) {
            // The checks above may read a throwaway default, but ifPresent writes only to a real
            // capability, and markSyncDirty marks the change for syncing.
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                capability.siren = true;
                capability.markSyncDirty();
            });
            // Both messages are sent with false and only when m_5776_ returns false, the same
            // guard the effects use.
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Localization.component("Your mind reaches further than before..."), false);
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Localization.component("Seek water to feel empowered..."), false);
            // Both effects last 60 ticks at amplifier 1, with ambient and visibility both false.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false));
        }
    }
}
