/*
 * Runs the command "/tvdu reroll <display name>" for the entity that finished using the item,
 * through a server command source at the entity's position and rotation with permission level 4.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class RerollItemPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Only the logical server with a live server instance runs it, so the command runs once
		// and never on the client copy.
		if (!entity.level().isClientSide() && entity.getServer() != null)
			entity.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, 4,
					entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(), entity),
					("/tvdu reroll " + entity.getDisplayName().getString()));
	}
}
