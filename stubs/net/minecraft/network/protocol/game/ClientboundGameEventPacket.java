// Stand-in for Minecraft's ClientboundGameEventPacket (not the real one): accepted and dropped (nothing is sent); keeps the event types.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundGameEventPacket implements Packet<ClientGamePacketListener> {
	public static final Type NO_RESPAWN_BLOCK_AVAILABLE = new Type(0);
	public static final Type START_RAINING = new Type(1);
	public static final Type STOP_RAINING = new Type(2);
	public static final Type CHANGE_GAME_MODE = new Type(3);
	public static final Type WIN_GAME = new Type(4);
	public static final Type f_132157_ = WIN_GAME;

	public ClientboundGameEventPacket(Type event, float param) {
	}

	public static class Type {
		private final int id;

		public Type(int id) {
			this.id = id;
		}
	}
}
