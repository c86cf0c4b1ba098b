package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Opens the grimoire shelf for a server-side player.
 */
public class OpenGrimoireCollectionProcedure {
	public static void execute(Entity entity) {
		// Any other entity, including null, is ignored.
		if (entity instanceof ServerPlayer player)
			GrimoireNetwork.shelf(player);
	}
}
