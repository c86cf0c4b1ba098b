package net.mcreator.tvdu.command;

import net.mcreator.tvdu.procedures.CallRerollProcedure;
import net.mcreator.tvdu.procedures.CallResetProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * /tvdu reroll <name>: the character reset that true death (Otherside and Expression), the
 * Gemini merge loser and the reroll item run. /tvdu reset <name>: the full reset. The "name"
 * selector is what the reset procedures read; it is resolved first, so a name that matches no
 * player fails the command.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public class TvduRerollCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("tvdu").requires(source -> source.m_6761_(2))
				.then(Commands.m_82127_("reroll").then(Commands.m_82129_("name", EntityArgument.m_91460_()).executes(arguments -> {
					EntityArgument.m_91477_(arguments, "name");
					CallRerollProcedure.execute(arguments);
					return 1;
				})))
				.then(Commands.m_82127_("reset").then(Commands.m_82129_("name", EntityArgument.m_91460_()).executes(arguments -> {
					EntityArgument.m_91477_(arguments, "name");
					CallResetProcedure.execute(arguments);
					return 1;
				}))));
	}
}
