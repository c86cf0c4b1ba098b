/*
 * Opens the compulsion wheel through CompulsionSystem when the entity is a server-side player and
 * otherwise does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class OpenCompulsionWheelOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			CompulsionSystem.open(player);
		}
	}
}
