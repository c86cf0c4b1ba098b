// Stand-in for Minecraft's ClientboundLevelEventPacket (not the real one): accepted and dropped (nothing is sent).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.core.BlockPos;

public class ClientboundLevelEventPacket implements Packet<ClientGamePacketListener> {
	public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean globalEvent) {
	}
}
