/*
 * Clears glamour through GlamourManager for server-side players only; every other entity,
 * including null, is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.glamour.GlamourManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class RemoveGlamourProcedure {
	private RemoveGlamourProcedure() {
	}

	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player)
			GlamourManager.clear(player);
	}
}
