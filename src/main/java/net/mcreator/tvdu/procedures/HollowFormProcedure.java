/*
 * Toggles HollowForm for a server player; any other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.hollow.HollowForm;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class HollowFormProcedure {

	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			HollowForm.toggle(player);
		}
	}
}
