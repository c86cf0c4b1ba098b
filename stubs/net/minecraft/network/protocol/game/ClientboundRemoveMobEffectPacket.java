// Stand-in for Minecraft's ClientboundRemoveMobEffectPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffect;

public class ClientboundRemoveMobEffectPacket implements Packet<ClientGamePacketListener> {
	public ClientboundRemoveMobEffectPacket(int entityId, MobEffect effect) {
	}
}
