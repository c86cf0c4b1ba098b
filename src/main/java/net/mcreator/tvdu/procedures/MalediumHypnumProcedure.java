/*
 * Casts the ancient spell named "maledium hypnum" through AncientMagic, but only for server-side
 * players. Other entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class MalediumHypnumProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer) {
			AncientMagic.cast(serverPlayer, "maledium hypnum");
		}
	}
}
