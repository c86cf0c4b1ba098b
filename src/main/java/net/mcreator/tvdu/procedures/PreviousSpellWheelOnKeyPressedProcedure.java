/*
 * Forwards a key press to SpellWheelServer.action with code 5 and zero or empty remaining
 * arguments; entities other than ServerPlayer are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SpellWheelServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PreviousSpellWheelOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof ServerPlayer sp))
			return;
		SpellWheelServer.action(sp, 5, 0, 0, "");
	}
}
