/*
 * Command entry point that runs the reroll logic reset, then the numbers reset, then the string
 * reset, all with the same command context.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;

public class CallRerollProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		ResetRerollLogicProcedure.execute(arguments);
		ResetNumbersProcedure.execute(arguments);
		ResetStringProcedure.execute(arguments);
	}
}
