/*
 * Command handler that sets the entity's age variable to the amount argument and marks it for
 * sync.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public class CommandSetAgeProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		TvduModVariables.variables(entity).ifPresent(capability -> {
			// The value replaces age outright. Entities without the capability are left unchanged.
			capability.age = DoubleArgumentType.getDouble(arguments, "amount");
			capability.markSyncDirty();
		});
	}
}
