/*
 * Casts the spell named by the fixed Latin phrase through ReworkSpells, only for server-side
 * players; other entities do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.rework.ReworkSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class StealHarvestProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer p) {
			ReworkSpells.cast(p, "ancestres potestatem ad me");
		}
	}
}
