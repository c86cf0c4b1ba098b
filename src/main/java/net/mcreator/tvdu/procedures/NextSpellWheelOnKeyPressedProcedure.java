/*
 * Forwards a key press to SpellWheelServer.action with code 4, for server-side players only; other
 * entities do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SpellWheelServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class NextSpellWheelOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer _player)
			SpellWheelServer.action(_player, 4, 0, 0, "");
	}
}
