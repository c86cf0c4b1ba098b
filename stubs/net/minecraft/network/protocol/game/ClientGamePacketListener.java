// Stand-in for Minecraft's ClientGamePacketListener (not the real one): the client side of the game protocol: the packets the stand-in's
// client handles.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
	void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet);

	void handleRespawn(ClientboundRespawnPacket packet);

	void setTitleText(ClientboundSetTitleTextPacket packet);

	void setSubtitleText(ClientboundSetSubtitleTextPacket packet);
}
