/*
 * Calls m_7105_(false) on a hit tamable animal that passes m_21824_. It then sends the same
 * particle burst as the taming projectile at the entity's position when the world is a
 * ServerLevel.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.LevelAccessor;

public class SirenUnTamingProjectileHitsLivingEntityProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) {
            return;
        }
        if (entity instanceof TamableAnimal _animal && _animal.m_21824_()) {
            if (entity instanceof TamableAnimal _entTamed)
                _entTamed.m_7105_(false);
        }
        // The particles appear for any hit entity, tamable or not, because this block sits outside
        // the tamable check.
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
