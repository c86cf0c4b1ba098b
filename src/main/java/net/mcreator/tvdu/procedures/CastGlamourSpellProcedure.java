/*
 * Casts the glamour spell from a menu. It reads the player name typed into the open menu and, on
 * the server, runs a skin set command for that name as the entity. It then closes the menu.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMenus;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CastGlamourSpellProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Reads key playername from menu state slot 0. It falls back to an empty string when the
		// player has no mod menu open.
		String skinName = (entity instanceof Player _menuPlayerN && _menuPlayerN.containerMenu instanceof TvduModMenus.MenuAccessor _acc) ? (String) _acc.getMenuState(0,"playername","") : "";
		if (skinName == null)
			skinName = "";
		// Names that contain any whitespace are skipped, while an empty name passes this check.
		// The command runs as the entity with permission level 4.
		if (!entity.level().isClientSide() && entity.getServer() != null && skinName.chars().noneMatch(Character::isWhitespace))
			entity.getServer().getCommands()
					.performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, 4, entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(), entity),
							"skin set " + skinName);
		// The container is closed whether or not the command ran.
		if (entity instanceof Player _player)
			_player.closeContainer();
	}

}
