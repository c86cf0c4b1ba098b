// Stand-in for Minecraft's ServerGamePacketListener (not the real one): the server side of the game protocol.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ServerGamePacketListener extends PacketListener {
}
