/*
 * When a projectile hits, a tamable animal that passes m_21824_ is left alone and the shooting
 * player gets a chat notice. Any other tamable animal hit by a player's projectile is passed to
 * m_21828_ with that player. Particles burst at the target either way when the world is a
 * ServerLevel.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SirenTamingProjectileHitsLivingEntityProcedure {
    public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null) {
            return;
        }

        if (entity instanceof TamableAnimal _animal && _animal.m_21824_()) {
            if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                _player.m_5661_(Localization.component("§8This creature is either tamed or no tamable..."), false);
            }
        } else if (entity instanceof TamableAnimal _entToTame && sourceentity instanceof Player _owner) {
            _entToTame.m_21828_(_owner);
        }

        // Particles are sent only on a ServerLevel, so a call with any other world shows none.
        if (world instanceof ServerLevel _level) {
            _level.m_8767_(ParticleTypes.f_123809_,
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    100,
                    0.5,
                    1,
                    0.5,
                    0);
        }
    }
}
