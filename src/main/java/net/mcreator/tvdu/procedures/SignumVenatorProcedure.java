/*
 * For a ServerPlayer, casts "signum venator" through AncientMagic.cast; any other entity,
 * including null, does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ancient.AncientMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SignumVenatorProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof ServerPlayer player))
			return;
		AncientMagic.cast(player, "signum venator");
	}
}
