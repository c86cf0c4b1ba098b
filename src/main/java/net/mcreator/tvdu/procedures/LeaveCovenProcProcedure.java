/*
 * Removes a server-side player from their group through Groups.leave; any other entity type is
 * ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class LeaveCovenProcProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof ServerPlayer p)
			Groups.leave(p, false);
	}
}
