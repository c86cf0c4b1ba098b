// Stand-in for Minecraft's ClientPacketListener (not the real one): the client's list of online players by UUID (the
// launcher adds each player it logs in); no socket.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
	private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();

	public void addPlayer(PlayerInfo info) {
		playerInfoMap.put(info.getProfile().getId(), info);
	}

	public PlayerInfo getPlayerInfo(UUID id) {
		return playerInfoMap.get(id);
	}

	public PlayerInfo m_104949_(UUID id) {
		return getPlayerInfo(id);
	}
}
