/*
 * Forwards to KemiyaResearch with action code 3 and 0, only when a server player's open container
 * is a SigilTableGUIMenu; the page study uses code 2.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.KemiyaResearch;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** "Study this grimoire" action on the Sigil Table. */
public final class StudyGrimoireProcedure {
    public static void execute(Entity entity) {
        if (entity instanceof ServerPlayer p
                && p.f_36096_ instanceof SigilTableGUIMenu menu)
            KemiyaResearch.action(p, menu, 3, 0);
    }
}
