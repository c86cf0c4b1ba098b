// Stand-in for Minecraft's PlayerList (not the real one): the online players by name and UUID, ops, per-player advancements, logging in
// and out (join/leave messages, Forge login/logout events), respawn (a new player object restored from the old one; the client is told) and broadcasts.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Keeps players, ops and advancements in memory only; unlike Minecraft's PlayerList, remove does
 * not save the player and placeNewPlayer loads no saved player data.
 */
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
	private final Set<UUID> ops = new HashSet<>();
	private int viewDistance = 10;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public void placeNewPlayer(ServerPlayer player) {
		server.getProfileCache().add(player.m_36316_());
		player.setConnection(new ServerGamePacketListenerImpl(server, player));
		broadcastSystemMessage(Component.translatableWithFallback("multiplayer.player.joined", "%s joined the game", player.m_5446_()).m_130940_(ChatFormatting.YELLOW), false);
		players.add(player);
		playersByUUID.put(player.m_20148_(), player);
		player.m_284548_().m_8834_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.m_284548_().m_143261_(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		players.remove(player);
		if (playersByUUID.get(player.m_20148_()) == player)
			playersByUUID.remove(player.m_20148_());
		broadcastSystemMessage(Component.translatableWithFallback("multiplayer.player.left", "%s left the game", player.m_5446_()).m_130940_(ChatFormatting.YELLOW), false);
	}

	public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
		players.remove(old);
		old.m_284548_().m_143261_(old, Entity.RemovalReason.DISCARDED);
		BlockPos pos = old.m_8961_();
		float angle = old.m_8962_();
		boolean forced = old.m_8964_();
		ServerLevel level = server.getLevel(old.m_8963_());
		Optional<Vec3> spawn = level != null && pos != null ? Player.m_36130_(level, pos, angle, forced, keepEverything) : Optional.empty();
		if (level == null || spawn.isEmpty())
			level = server.overworld();
		ServerPlayer player = new ServerPlayer(server, level, old.m_36316_());
		player.setConnection(old.f_8906_);
		player.m_9015_(old, keepEverything);
		player.m_20234_(old.m_19879_());
		if (spawn.isPresent()) {
			Vec3 v = spawn.get();
			player.m_7678_(v.f_82479_, v.f_82480_, v.f_82481_, angle, 0.0F);
		} else {
			BlockPos shared = level.m_220360_();
			player.m_7678_(shared.m_123341_() + 0.5D, shared.m_123342_(), shared.m_123343_() + 0.5D, level.m_220361_(), 0.0F);
		}
		// Unlike Minecraft, the new player is not moved upward out of colliding blocks before it
		// joins the level.
		if (player.f_8906_ != null)
			player.f_8906_.setPlayer(player);
		level.m_8845_(player);
		players.add(player);
		playersByUUID.put(player.m_20148_(), player);
		PlayerAdvancements adv = advancements.get(player.m_20148_());
		if (adv != null)
			adv.setPlayer(player);
		player.m_21153_(player.m_21223_());
		if (player.f_8906_ != null)
			player.f_8906_.send(new ClientboundRespawnPacket());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
		return player;
	}

	public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
		return respawn(old, keepEverything);
	}

	public void tick() {
		for (ServerPlayer player : new ArrayList<>(players))
			if (player.f_8906_ != null)
				player.f_8906_.tick();
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	public ServerPlayer getPlayer(UUID id) {
		return playersByUUID.get(id);
	}

	public ServerPlayer m_11259_(UUID id) {
		return getPlayer(id);
	}

	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer player : players)
			if (player.m_36316_().getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public ServerPlayer m_11255_(String name) {
		return getPlayerByName(name);
	}

	public int getPlayerCount() {
		return players.size();
	}

	public int getMaxPlayers() {
		// Fixed at 8; Minecraft returns the max-players value from the server settings.
		return 8;
	}

	public int m_11312_() {
		// Stays 10, as nothing here changes viewDistance; Minecraft's follows the server's view
		// distance setting.
		return viewDistance;
	}

	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		PlayerAdvancements adv = advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(player));
		adv.setPlayer(player);
		return adv;
	}

	public PlayerAdvancements m_11296_(ServerPlayer player) {
		return getPlayerAdvancements(player);
	}

	public void op(GameProfile profile) {
		ops.add(profile.getId());
	}

	/**
	 * Only the UUID set counts here; Minecraft also treats the singleplayer owner as op when
	 * commands are allowed.
	 */
	public boolean isOp(GameProfile profile) {
		return ops.contains(profile.getId());
	}

	public void broadcastSystemMessage(Component message, boolean overlay) {
		server.m_213846_(message);
		for (ServerPlayer player : new ArrayList<>(players))
			player.m_240418_(message, overlay);
	}

	public void m_240416_(Component message, boolean overlay) {
		broadcastSystemMessage(message, overlay);
	}
}
