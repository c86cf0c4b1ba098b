// Stand-in for Minecraft's ClientboundPlayerCombatKillPacket (not the real one): tells a client its player died, with the death message;
// the client's packet listener opens the death screen.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;

public class ClientboundPlayerCombatKillPacket implements Packet<ClientGamePacketListener> {
	private final int playerId;
	private final Component message;

	public ClientboundPlayerCombatKillPacket(int playerId, Component message) {
		this.playerId = playerId;
		this.message = message;
	}

	public int getPlayerId() {
		return playerId;
	}

	public Component getMessage() {
		return message;
	}

	@Override
	public void handle(ClientGamePacketListener listener) {
		listener.handlePlayerCombatKill(this);
	}
}
