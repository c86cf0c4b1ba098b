/*
 * Casts the rework spell keyed "lupus solvere" via ReworkSpells, only when the entity is a
 * server-side player.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.rework.ReworkSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class UnbindWolfSideProcedure {

	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer p) ReworkSpells.cast(p, "lupus solvere");
	}
}
