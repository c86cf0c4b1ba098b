/*
 * Casts the spell named "siste tempus" through AncientMagic for a ServerPlayer and returns early
 * for any other entity, null included.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SisteTempusProcedure {
    public static void execute(Entity entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }
        AncientMagic.cast(player, "siste tempus");
    }
}
