// Stand-in for Minecraft's ClientboundPlayerCombatKillPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.chat.Component;

public class ClientboundPlayerCombatKillPacket implements Packet<ClientGamePacketListener> {
	public ClientboundPlayerCombatKillPacket(int playerId, Component message) {
	}
}
