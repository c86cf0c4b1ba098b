/*
 * Triggers original-magic creation for a server-side player. Expression casting can take over
 * first, holding a callback that re-runs this method with the same arguments. Only when intercept
 * returns false does the player check run, and a non-player entity then does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.sireline.OriginalMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class BlooVekEkProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
            return;
        if (entity instanceof ServerPlayer player) {
            OriginalMagic.create(player);
        }
    }
}
