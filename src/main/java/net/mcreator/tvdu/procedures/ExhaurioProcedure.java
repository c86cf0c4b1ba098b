/*
 * Casts the ancient spell "exhaurio" through AncientMagic for server-side players; any other
 * entity, including a client-side player, is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ExhaurioProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player)
			AncientMagic.cast(player, "exhaurio");
	}
}
