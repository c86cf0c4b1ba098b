/*
 * Disbands the caller's coven by calling Groups.disband with false as its flag. Anything that is
 * not a ServerPlayer is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DisbandCovenProcProcedure {

    public static void execute(LevelAccessor world, Entity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            Groups.disband(serverPlayer, false);
        }
    }
}
