/*
 * Casts the spell "fian en che en kanu" through ReworkSpells when the entity is a ServerPlayer,
 * and does nothing otherwise.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class FianEnCheEnKanuProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof net.minecraft.server.level.ServerPlayer player)
			net.mcreator.tvdu.rework.ReworkSpells.cast(player, "fian en che en kanu");
	}
}
