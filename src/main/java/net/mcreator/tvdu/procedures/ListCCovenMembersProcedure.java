/*
 * Lists members through Groups.list with false as the second argument, only for a ServerPlayer;
 * any other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ListCCovenMembersProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			Groups.list(player, false);
		}
	}
}
