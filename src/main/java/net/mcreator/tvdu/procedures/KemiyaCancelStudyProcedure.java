/*
 * Sends sigil table action code 8 to KemiyaResearch.action, but only for a ServerPlayer whose open
 * f_36096_ menu is a SigilTableGUIMenu.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.KemiyaResearch;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class KemiyaCancelStudyProcedure {

    public static void execute(Entity entity) {
        if (!(entity instanceof ServerPlayer p) || !(p.f_36096_ instanceof SigilTableGUIMenu m))
            return;
        KemiyaResearch.action(p, m, 8, 0);
    }
}
