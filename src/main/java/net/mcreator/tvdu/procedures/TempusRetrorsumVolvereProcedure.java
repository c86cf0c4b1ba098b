/*
 * Casts the spell "tempus retrorsum volvere" through AncientMagic.cast only for a ServerPlayer;
 * other entities and null are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class TempusRetrorsumVolvereProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) AncientMagic.cast(player, "tempus retrorsum volvere");
	}
}
