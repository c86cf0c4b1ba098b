// Stand-in for Minecraft's PacketListener (not the real one): something packets are handled by.
package net.minecraft.network;

public interface PacketListener {
}
