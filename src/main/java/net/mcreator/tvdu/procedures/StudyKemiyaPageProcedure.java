/*
 * Forwards to KemiyaResearch with action code 2 and 0, only when a server player's open container
 * is a SigilTableGUIMenu; grimoire study uses code 3.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.KemiyaResearch;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** "Study this page" action on the Sigil Table. */
public final class StudyKemiyaPageProcedure {
    public static void execute(Entity entity) {
        if (entity instanceof ServerPlayer p
                && p.f_36096_ instanceof SigilTableGUIMenu menu)
            KemiyaResearch.action(p, menu, 2, 0);
    }
}
