/*
 * Command form of ResetStringItemProcedure: for each entity the "name" argument resolves to, it
 * empties the same seven string fields and calls markSyncDirty, and entities without the
 * capability are skipped.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

public class ResetStringProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		try {
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "name")) {
				entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.lifelinkedname = "";
					capability.sireline = "";
					capability.sirelinetemp = "";
					capability.playermagiclink = "";
					capability.sire = "";
					capability.immortallinkname = "";
					capability.mergingplayer = "";
					capability.markSyncDirty();
				});
			}
		} catch (CommandSyntaxException e) {
			// Selector resolution comes before the loop, so a failure here leaves every entity
			// unchanged.
			e.printStackTrace();
		}
	}
}
