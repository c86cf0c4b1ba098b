/*
 * Command entry point that runs the logic, numbers and string resets in that order, with the same
 * context.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;

public class CallResetProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		ResetLogicProcedure.execute(arguments);
		ResetNumbersProcedure.execute(arguments);
		ResetStringProcedure.execute(arguments);
	}
}
