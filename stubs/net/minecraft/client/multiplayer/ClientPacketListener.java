// Stand-in for Minecraft's ClientPacketListener (not the real one): the client's list of online players by UUID (the
// launcher adds each player it logs in); handles the packets the server sends this client (death, respawn, titles); no socket.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener implements ClientGamePacketListener {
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

	// The client's player died: the death screen opens with the death message.
	@Override
	public void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player != null && packet.getPlayerId() == minecraft.player.m_19879_())
			minecraft.setScreen(new DeathScreen(packet.getMessage()));
	}

	// The client's player respawned: the death screen closes.
	@Override
	public void handleRespawn(ClientboundRespawnPacket packet) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.screen instanceof DeathScreen)
			minecraft.setScreen(null);
	}

	// A title and a subtitle the server shows on this client's screen: the stand-in's screen text is the client player's messages.
	@Override
	public void setTitleText(ClientboundSetTitleTextPacket packet) {
		if (Minecraft.getInstance().player != null)
			Minecraft.getInstance().player.m_5661_(packet.getText(), false);
	}

	@Override
	public void setSubtitleText(ClientboundSetSubtitleTextPacket packet) {
		if (Minecraft.getInstance().player != null)
			Minecraft.getInstance().player.m_5661_(packet.getText(), false);
	}
}
