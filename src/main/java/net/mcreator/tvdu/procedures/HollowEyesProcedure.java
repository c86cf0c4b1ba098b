/*
 * Sends a server player to HollowEyes.flash with the label "hollow form"; other entities are
 * ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.hollow.HollowEyes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class HollowEyesProcedure {

	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			HollowEyes.flash(player, "hollow form");
		}
	}
}
