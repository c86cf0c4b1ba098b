// Stand-in for Minecraft's ClientboundSetExperiencePacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetExperiencePacket implements Packet<ClientGamePacketListener> {
	public ClientboundSetExperiencePacket(float experienceProgress, int totalExperience, int experienceLevel) {
	}
}
