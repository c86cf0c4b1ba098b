/*
 * Hands the hurt mob its attacker through m_6710_, but only when SupernaturalMobs.canFight allows
 * that pairing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.mob.SupernaturalMobs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class BonnieBennettEntityIsHurtProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // Both pattern checks also fail on null, so damage with no source entity, or a victim that
        // is not a Mob, is ignored.
        if (entity instanceof Mob mob && sourceentity instanceof LivingEntity target) {
            if (SupernaturalMobs.canFight(mob, target)) {
                mob.m_6710_(target);
            }
        }
    }
}
