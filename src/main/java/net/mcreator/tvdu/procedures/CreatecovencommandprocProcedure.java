/*
 * Command handler that creates a coven for the executing server player through Groups.create. The
 * coven name is read from the "coven" string argument; sources that are not server players do
 * nothing.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CreatecovencommandprocProcedure
{

 public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity)
 {
  if (entity instanceof ServerPlayer player)
  {
   Groups.create(player, StringArgumentType.getString(arguments, "coven"), false);
  }
 }

}
