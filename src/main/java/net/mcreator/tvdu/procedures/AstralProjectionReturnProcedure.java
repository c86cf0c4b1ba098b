/*
 * For a server-side player only, this casts "anima mea redeat" through ReworkSpells; other
 * entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.rework.ReworkSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class AstralProjectionReturnProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			ReworkSpells.cast(player, "anima mea redeat");
		}
	}
}
