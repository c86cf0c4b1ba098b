/*
 * Casts the lupus wolf spell through WolfMagic, only for server-side players.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class EiiceLupusProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof net.minecraft.server.level.ServerPlayer p) net.mcreator.tvdu.rework.WolfMagic.cast(p, "lupus");
	}
}
