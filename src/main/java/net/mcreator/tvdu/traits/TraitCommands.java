/*
 * Registers the /tvdu traits command tree, which shows help, lists a player's traits, and adds or
 * removes a single trait for the caller or a named player. Each add or remove leaf calls change,
 * which reads the player's variables, refuses a change that would do nothing, and otherwise writes
 * through PlayerTrait.set and reports the result.
 */
package net.mcreator.tvdu.traits;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Arrays;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class TraitCommands {
	private TraitCommands() {
	}

	@SubscribeEvent
	public static void register(RegisterCommandsEvent event) {
		// The traits branch carries its own permission check with level 4 on top of the level 2
		// check on the root tvdu node, so both must pass; run with no further arguments it prints
		// help.
		LiteralArgumentBuilder<CommandSourceStack> traits = Commands.m_82127_("traits")
				.requires(source -> source.m_6761_(4))
				.executes(context -> help(context.getSource()));
		traits.then(Commands.m_82127_("list")
				.executes(context -> list(context.getSource(), context.getSource().m_81375_()))
				.then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.executes(context -> list(context.getSource(), EntityArgument.m_91474_(context, "player")))));
		traits.then(action("add", true));
		traits.then(action("remove", false));
		event.getDispatcher().register(Commands.m_82127_("tvdu")
				.requires(source -> source.m_6761_(2))
				.then(traits));
	}

	/**
	 * Builds one add or remove branch with a child per trait under its id and, when the id
	 * contains underscores, a second child under the id without them, e.g. dark_soul and darksoul
	 * both reach DARK_SOUL; single-word ids such as twin get no alias.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> action(String literal, boolean value) {
		LiteralArgumentBuilder<CommandSourceStack> branch = Commands.m_82127_(literal);

		for (PlayerTrait trait : PlayerTrait.values()) {
			branch.then(traitBranch(trait.id, trait, value));
			String alias = trait.id.replace("_", "");
			if (!alias.equals(trait.id)) {
				branch.then(traitBranch(alias, trait, value));
			}
		}

		return branch;
	}

	/**
	 * Without a player argument the target is the command source's own player.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> traitBranch(String name, PlayerTrait trait, boolean value) {
		return Commands.m_82127_(name)
				.executes(context -> change(context.getSource(), context.getSource().m_81375_(), trait, value))
				.then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.executes(context -> change(context.getSource(), EntityArgument.m_91474_(context, "player"), trait, value)));
	}

	private static int change(CommandSourceStack source, ServerPlayer player, PlayerTrait trait, boolean value) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Returns 0 with a failure message when the trait already matches the requested value, so
		// nothing is written or flagged for syncing.
		if (trait.has(vars) == value) {
			source.m_81352_(Component.m_237113_(player.m_6302_()
					+ (value ? " already has " : " does not have ")
					+ trait.displayName + "."));
			return 0;
		}

		trait.set(vars, value);
		source.m_288197_(() -> Component.m_237113_((value ? "Added " : "Removed ")
				+ trait.displayName
				+ (value ? " for " : " from ")
				+ player.m_6302_()
				+ "."), true);
		return 1;
	}

	private static int list(CommandSourceStack source, ServerPlayer player) {
		source.m_288197_(() -> Component.m_237113_(player.m_6302_() + " traits: " + PlayerTrait.describe(OthersideSystem.vars(player))), false);
		return 1;
	}

	private static int help(CommandSourceStack source) {
		String supported = String.join(", ", Arrays.stream(PlayerTrait.values()).map(trait -> trait.id).toList());
		source.m_288197_(() -> Component.m_237113_("/tvdu traits add|remove <trait> [player], /tvdu traits list [player]. Traits: " + supported), false);
		return 1;
	}
}
