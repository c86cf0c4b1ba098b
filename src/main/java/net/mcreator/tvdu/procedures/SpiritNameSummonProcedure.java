/*
 * Casts "veni ad me nomine" through ReworkSpells only when the entity is a ServerPlayer, and
 * returns early for anything else, null included.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.rework.ReworkSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SpiritNameSummonProcedure {
    public static void execute(Entity entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }
        ReworkSpells.cast(player, "veni ad me nomine");
    }
}
