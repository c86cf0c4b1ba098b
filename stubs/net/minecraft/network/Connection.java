// Stand-in for Minecraft's Connection (not the real one): no socket; packets sent are counted and dropped, disconnect is remembered.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class Connection {
	private int sentPackets;
	private Component disconnectedReason;

	public void send(Packet<?> packet) {
		sentPackets++;
	}

	public void disconnect(Component reason) {
		disconnectedReason = reason;
	}
}
