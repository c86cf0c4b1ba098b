/*
 * Calls SpellWheelServer.action with zeros and an empty string for server-side players; other
 * entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SpellWheelServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class OpenSpellWheelOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player)
			SpellWheelServer.action(player, 0, 0, 0, "");
	}
}
