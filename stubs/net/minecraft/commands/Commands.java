// Stand-in for Minecraft's Commands (not the real one): the server's dispatcher; on construction it registers the few vanilla commands the
// mod runs (kill, weather, time set, tp/teleport to an entity after Forge's teleport-command event, particle as a no-op) and posts Forge's RegisterCommandsEvent; performCommand posts CommandEvent,
// runs the command and turns errors into failure messages as the host does.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class Commands {
	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(Commands.class);
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	static {
		CommandSyntaxException.BUILT_IN_EXCEPTIONS = new BrigadierExceptions();
	}

	public Commands(CommandSelection selection, CommandBuildContext context) {
		registerVanilla();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection, context));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public CommandDispatcher<CommandSourceStack> m_82094_() {
		return dispatcher;
	}

	public int performPrefixedCommand(CommandSourceStack source, String command) {
		command = command.startsWith("/") ? command.substring(1) : command;
		return performCommand(dispatcher.parse(command, source), command);
	}

	public int m_230957_(CommandSourceStack source, String command) {
		return performPrefixedCommand(source, command);
	}

	public int performCommand(ParseResults<CommandSourceStack> parse, String command) {
		CommandSourceStack source = parse.getContext().getSource();
		try {
			CommandEvent event = new CommandEvent(parse);
			if (MinecraftForge.EVENT_BUS.post(event)) {
				if (event.getException() instanceof Exception e)
					throw e;
				if (event.getException() instanceof Error e)
					throw e;
				return 1;
			}
			return dispatcher.execute(event.getParseResults());
		} catch (CommandRuntimeException e) {
			source.sendFailure(e.getComponent());
			return 0;
		} catch (CommandSyntaxException e) {
			source.sendFailure(e.getRawMessage() instanceof Component c ? c : Component.literal(e.getRawMessage().getString()));
			if (e.getInput() != null && e.getCursor() >= 0) {
				int cursor = Math.min(e.getInput().length(), e.getCursor());
				MutableComponent context = Component.empty().m_130940_(ChatFormatting.GRAY).m_130938_(s -> s.withClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + command)));
				if (cursor > 10)
					context.m_130946_("...");
				context.m_130946_(e.getInput().substring(Math.max(0, cursor - 10), cursor));
				if (cursor < e.getInput().length())
					context.m_7220_(Component.literal(e.getInput().substring(cursor)).m_130944_(ChatFormatting.RED, ChatFormatting.UNDERLINE));
				context.m_7220_(Component.translatableWithFallback("command.context.here", "<--[HERE]").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
				source.sendFailure(context);
			}
			return 0;
		} catch (Exception e) {
			source.sendFailure(Component.translatableWithFallback("command.failed", "An unexpected error occurred trying to execute that command"));
			LOGGER.error("Command exception: /{}", command, e);
			return 0;
		}
	}

	private void registerVanilla() {
		dispatcher.register(literal("kill").requires(s -> s.hasPermission(2)).executes(c -> kill(c.getSource(), Collections.singleton(c.getSource().getEntityOrException())))
				.then(argument("targets", EntityArgument.entities()).executes(c -> kill(c.getSource(), EntityArgument.getEntities(c, "targets")))));
		LiteralArgumentBuilder<CommandSourceStack> weather = literal("weather").requires(s -> s.hasPermission(2));
		for (String kind : new String[]{"clear", "rain", "thunder"})
			weather.then(literal(kind).executes(c -> weather(c.getSource(), kind, -1)).then(argument("duration", IntegerArgumentType.integer(0, 1000000)).executes(c -> weather(c.getSource(), kind, IntegerArgumentType.getInteger(c, "duration") * 20))));
		dispatcher.register(weather);
		var teleport = dispatcher.register(literal("teleport").requires(s -> s.hasPermission(2))
				.then(argument("destination", EntityArgument.entity()).executes(c -> teleport(c.getSource(), Collections.singleton(c.getSource().getEntityOrException()), EntityArgument.getEntity(c, "destination"))))
				.then(argument("targets", EntityArgument.entities())
						.then(argument("destination", EntityArgument.entity()).executes(c -> teleport(c.getSource(), EntityArgument.getEntities(c, "targets"), EntityArgument.getEntity(c, "destination"))))));
		dispatcher.register(literal("tp").requires(s -> s.hasPermission(2)).redirect(teleport));
		dispatcher.register(literal("particle").requires(s -> s.hasPermission(2)).then(argument("name", StringArgumentType.greedyString()).executes(c -> 1)));
		LiteralArgumentBuilder<CommandSourceStack> time = literal("set");
		for (String name : new String[]{"day", "noon", "night", "midnight"})
			time.then(literal(name).executes(c -> setTime(c.getSource(), name.equals("day") ? 1000 : name.equals("noon") ? 6000 : name.equals("night") ? 13000 : 18000)));
		// Minecraft's time set also takes durations with a d, s or t suffix, and its time command
		// also has add and query branches; here only a plain tick count of zero or more and the
		// four named times are accepted.
		dispatcher.register(literal("time").requires(s -> s.hasPermission(2)).then(time.then(argument("time", IntegerArgumentType.integer(0)).executes(c -> setTime(c.getSource(), IntegerArgumentType.getInteger(c, "time"))))));
	}

	// Every level's day time; the moon phase follows from the day.
	private static int setTime(CommandSourceStack source, int time) {
		for (ServerLevel level : source.getServer().getAllLevels())
			level.m_8615_(time);
		source.sendSuccess(() -> Component.translatableWithFallback("commands.time.set", "Set the time to %s", time), true);
		return (int) (source.m_81372_().m_46468_() % 24000L);
	}

	private static int kill(CommandSourceStack source, Collection<? extends Entity> targets) {
		for (Entity e : targets)
			e.m_6074_();
		if (targets.size() == 1)
			source.sendSuccess(() -> Component.translatableWithFallback("commands.kill.success.single", "Killed %s", targets.iterator().next().m_5446_()), true);
		else
			source.sendSuccess(() -> Component.translatableWithFallback("commands.kill.success.multiple", "Killed %s entities", targets.size()), true);
		return targets.size();
	}

	private static int weather(CommandSourceStack source, String kind, int duration) {
		ServerLevel level = source.m_81372_();
		int time;
		switch (kind) {
			case "clear":
				time = duration < 0 ? 12000 + level.f_46441_.m_188503_(168001) : duration;
				level.m_8606_(time, 0, false, false);
				break;
			case "rain":
				time = duration < 0 ? 12000 + level.f_46441_.m_188503_(12001) : duration;
				level.m_8606_(0, time, true, false);
				break;
			default:
				time = duration < 0 ? 3600 + level.f_46441_.m_188503_(12001) : duration;
				level.m_8606_(0, time, true, true);
		}
		source.sendSuccess(() -> Component.translatableWithFallback("commands.weather.set." + kind, "Set the weather to " + (kind.equals("thunder") ? "rain & thunder" : kind)), true);
		return time;
	}

	private static int teleport(CommandSourceStack source, Collection<? extends Entity> targets, Entity destination) {
		for (Entity e : targets)
			move(e, (ServerLevel) destination.m_9236_(), destination.m_20182_(), destination.m_146908_(), destination.m_146909_());
		if (targets.size() == 1)
			source.sendSuccess(() -> Component.translatableWithFallback("commands.teleport.success.entity.single", "Teleported %s to %s", targets.iterator().next().m_5446_(), destination.m_5446_()), true);
		else
			source.sendSuccess(() -> Component.translatableWithFallback("commands.teleport.success.entity.multiple", "Teleported %s entities to %s", targets.size(), destination.m_5446_()), true);
		return targets.size();
	}

	// Forge's teleport-command event comes first: a listener may cancel the teleport or change its target.
	private static void move(Entity e, ServerLevel level, Vec3 pos, float yRot, float xRot) {
		EntityTeleportEvent.TeleportCommand event = new EntityTeleportEvent.TeleportCommand(e, pos.f_82479_, pos.f_82480_, pos.f_82481_);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		pos = event.getTarget();
		// Minecraft moves a non-player entity into another level by recreating it there; here such
		// an entity is left where it is. This copy also skips Minecraft's world-bounds check, its
		// reset of vertical motion and its stop of mob pathfinding.
		if (e instanceof ServerPlayer player) {
			if (player.m_9236_() == level)
				player.f_8906_.m_9774_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
			else
				player.m_8999_(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
		} else if (e.m_9236_() == level) {
			e.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
		}
	}

	public enum CommandSelection {
		ALL(true, true), DEDICATED(false, true), INTEGRATED(true, false);

		public final boolean includeIntegrated;
		public final boolean includeDedicated;

		CommandSelection(boolean integrated, boolean dedicated) {
			this.includeIntegrated = integrated;
			this.includeDedicated = dedicated;
		}
	}
}
