// Stand-in for Minecraft's Packet (not the real one): a network packet; the stand-in has no wire, so writing and handling do nothing.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
	default void m_5779_(FriendlyByteBuf buf) {
	}

	default void write(FriendlyByteBuf buf) {
		m_5779_(buf);
	}

	default void m_5797_(T listener) {
	}

	default void handle(T listener) {
		m_5797_(listener);
	}
}
