// Stand-in for Minecraft's CommandSourceStack (not the real one): who runs a command, where, at what permission; success and failure
// messages go to the source as the host sends them and are also kept in a shared feedback list for reading.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Copies made by withSource, withSuppressedOutput and withPermission share the one feedback list
 * of the stack they came from, so text sent through any copy lands in the same list; Minecraft's
 * class keeps no such list.
 */
public class CommandSourceStack {
	public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(Component.translatableWithFallback("permissions.requires.player", "A player is required to run this command here"));
	public static final SimpleCommandExceptionType ERROR_NOT_ENTITY = new SimpleCommandExceptionType(Component.translatableWithFallback("permissions.requires.entity", "An entity is required to run this command here"));
	private final CommandSource source;
	private final Vec3 worldPosition;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	private final boolean silent;
	private final Entity entity;
	private final Vec2 rotation;
	public final List<Component> feedback;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, false, new ArrayList<>());
	}

	protected CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent, List<Component> feedback) {
		this.source = source;
		this.worldPosition = position;
		this.rotation = rotation;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
		this.silent = silent;
		this.feedback = feedback;
	}

	public CommandSourceStack withSource(CommandSource source) {
		return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent, feedback);
	}

	public CommandSourceStack withSuppressedOutput() {
		return silent || source.alwaysAccepts() ? this : new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true, feedback);
	}

	public CommandSourceStack m_81324_() {
		return withSuppressedOutput();
	}

	public CommandSourceStack withPermission(int level) {
		return level == permissionLevel ? this : new CommandSourceStack(source, worldPosition, rotation, this.level, level, textName, displayName, server, entity, silent, feedback);
	}

	public CommandSourceStack m_81325_(int level) {
		return withPermission(level);
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public boolean m_6761_(int level) {
		return hasPermission(level);
	}

	public Vec3 getPosition() {
		return worldPosition;
	}

	public Vec3 m_81371_() {
		return worldPosition;
	}

	public Vec2 getRotation() {
		return rotation;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public ServerLevel m_81372_() {
		return level;
	}

	public Entity getEntity() {
		return entity;
	}

	public Entity m_81373_() {
		return entity;
	}

	public Entity getEntityOrException() throws CommandSyntaxException {
		if (entity == null)
			throw ERROR_NOT_ENTITY.create();
		return entity;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player)
			return player;
		throw ERROR_NOT_PLAYER.create();
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		return getPlayerOrException();
	}

	public ServerPlayer getPlayer() {
		return entity instanceof ServerPlayer player ? player : null;
	}

	public Component getDisplayName() {
		return displayName;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public MinecraftServer m_81377_() {
		return server;
	}

	public CommandSource getSource() {
		return source;
	}

	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		boolean toSource = source.m_6999_() && !silent;
		boolean toAdmins = allowLogging && source.m_6102_() && !silent;
		// Minecraft calls the supplier only when the message will actually go to the source or to
		// admins; here it is always called, and its result is added to feedback even when the
		// stack is silent.
		Component c = message.get();
		feedback.add(c);
		if (toSource)
			source.m_213846_(c);
		if (toAdmins)
			broadcastToAdmins(c);
	}

	public void m_288197_(Supplier<Component> message, boolean allowLogging) {
		sendSuccess(message, allowLogging);
	}

	/**
	 * Minecraft also checks the sendCommandFeedback and logAdminCommands game rules before telling
	 * ops and the server console; this copy ignores game rules and returns early when there is no
	 * server.
	 */
	private void broadcastToAdmins(Component message) {
		Component c = Component.translatable("chat.type.admin", displayName, message).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
		if (server == null)
			return;
		for (ServerPlayer player : server.getPlayerList().getPlayers())
			if (player != source && player.m_20310_(2))
				player.m_213846_(c);
		if (source != server)
			server.m_213846_(c);
	}

	public void sendFailure(Component message) {
		Component c = Component.empty().m_7220_(message).m_130940_(ChatFormatting.RED);
		// The failure is recorded in feedback even when silent, so readers of the list also see
		// messages the source never received.
		feedback.add(c);
		if (source.m_7028_() && !silent)
			source.m_213846_(c);
	}

	public void m_81352_(Component message) {
		sendFailure(message);
	}

	public void sendSystemMessage(Component message) {
		feedback.add(message);
		if (entity instanceof ServerPlayer player)
			player.m_213846_(message);
		else
			source.m_213846_(message);
	}
}
