/*
 * Handles a command that kicks the player resolved from the "name" argument out of the sender's
 * group through Groups.kick, passing the target's name. If that argument cannot be resolved, it
 * replies "Player not found." Only a server-player sender has any effect.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ExcummunicateplayerProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments,
			Entity entity) {
		if (entity instanceof ServerPlayer p) {
			try {
				ServerPlayer target = EntityArgument.m_91474_(arguments, "name");
				Groups.kick(p, target.m_36316_().getName(), false);
			} catch (CommandSyntaxException ex) {
				Groups.tell(p, "Player not found.");
			}
		}
	}
}
