/*
 * Does the same forwarding as the other wheel key handler but with action code 7; entities other
 * than ServerPlayer are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SpellWheelServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PreviousWheelSpellOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof ServerPlayer sp))
			return;
		SpellWheelServer.action(sp, 7, 0, 0, "");
	}
}
