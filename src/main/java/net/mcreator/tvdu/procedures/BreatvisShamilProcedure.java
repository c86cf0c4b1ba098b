/*
 * Casts the ancient spell named "breatvis shamil" through AncientMagic.cast, only for a
 * server-side player. Any other entity returns at once.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class BreatvisShamilProcedure {

    public static void execute(Entity entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        AncientMagic.cast(player, "breatvis shamil");
    }
}
