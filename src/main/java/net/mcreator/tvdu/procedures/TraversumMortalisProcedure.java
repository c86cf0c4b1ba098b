/*
 * Casts the ancient spell keyed "traversum mortalis" through AncientMagic, only for a server-side
 * player; any other entity does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class TraversumMortalisProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer p) AncientMagic.cast(p, "traversum mortalis");
	}
}
