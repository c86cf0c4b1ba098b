// Stand-in for Minecraft's ServerboundContainerButtonClickPacket (not the real one): a packet from the client; only its type (and the fields the mod's mixins read) exists.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ServerboundContainerButtonClickPacket implements Packet<ServerGamePacketListener> {
}
