/*
 * Registers a /bloodlinename command whose name argument is handed to choose, which checks the
 * caller's stored player variables and saves the name only once. prompt sends only a clickable
 * suggestion; choose alone stores the name.
 */
package net.mcreator.tvdu.magic;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringUtil;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A character with the Unknown bloodline may choose, once, the name its bloodline displays as:
 * /bloodlinename <name>, 20 code points at most. {@link #prompt} offers the command as a clickable
 * suggestion.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class UnknownBloodlineName {
	private static final String COMMAND = "bloodlinename";
	private static final int MAX_LENGTH = 20;

	private UnknownBloodlineName() {
	}

	public static void prompt(ServerPlayer player) {
		player.sendSystemMessage(Component.literal("You rolled Unknown. ").append(Component.literal("Choose your bloodline name").withStyle(style -> style
				.withColor(ChatFormatting.GOLD).withUnderlined(true)
				.withClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + COMMAND + " ")))));
	}

	@SubscribeEvent
	public static void register(RegisterCommandsEvent event) {
		// greedyString takes everything after the command, spaces included, as the name;
		// getPlayerOrException rejects non-player command sources before choose runs.
		event.getDispatcher().register(Commands.literal(COMMAND)
				.then(Commands.argument("name", StringArgumentType.greedyString())
						.executes(ctx -> choose(ctx.getSource().getPlayerOrException(),
								StringArgumentType.getString(ctx, "name")))));
	}

	private static int choose(ServerPlayer player, String input) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Requires a started character whose bloodline id is Unknown's; returning 0 tells the
		// dispatcher the command did nothing.
		if (!vars.started || vars.bloodline != Bloodline.UNKNOWN.id) {
			player.sendSystemMessage(Component.literal("Custom bloodline names are available to Unknown characters."));
			return 0;
		}
		// Any non-blank stored name counts as already chosen, so this check makes the choice
		// one-time per character.
		if (!vars.bloodlinedisplayname.isBlank()) {
			player.sendSystemMessage(Component.literal("You already chose a bloodline name for this character."));
			return 0;
		}
		String name = input.strip();
		// Length is counted in code points, so a surrogate-pair character counts once toward the
		// 20. A name that filterText would change is rejected rather than altered.
		if (name.isEmpty() || name.codePointCount(0, name.length()) > MAX_LENGTH
				|| !name.equals(StringUtil.filterText(name)) || name.codePoints().anyMatch(Character::isISOControl)) {
			player.sendSystemMessage(Component.literal(
					"Enter a bloodline name with 1–" + MAX_LENGTH + " characters and no formatting codes."));
			return 0;
		}
		vars.bloodlinedisplayname = name;
		vars.markSyncDirty();
		player.sendSystemMessage(Component.literal("Your bloodline now displays as " + name + "."));
		// Only this path returns 1, marking the command as successful.
		return 1;
	}
}
