/*
 * Carries a start or stop order for a remote camera. Start holds a position, yaw, pitch, a
 * duration and three flags; stop carries only false and zeros. The start and stop factories are
 * the only way to build one, because the constructor is private. encode and decode must agree on
 * field order. handle runs the matching RemoteCameraClient call on the main thread, and only on
 * the client.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.client.RemoteCameraClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class RemoteCameraPacket {
	private final boolean start;
	private final double x, y, z;
	private final float yaw, pitch;
	private final int duration;
	private final boolean freeze, allowLook, fade;

	/**
	 * Private, so callers build packets only through start or stop.
	 */
	private RemoteCameraPacket(boolean start, double x, double y, double z, float yaw, float pitch, int duration, boolean freeze, boolean allowLook, boolean fade) {
		this.start = start;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.duration = duration;
		this.freeze = freeze;
		this.allowLook = allowLook;
		this.fade = fade;
	}

	public static RemoteCameraPacket start(double x, double y, double z, float yaw, float pitch, int duration, boolean freeze, boolean allowLook, boolean fade) {
		return new RemoteCameraPacket(true, x, y, z, yaw, pitch, duration, freeze, allowLook, fade);
	}

	/**
	 * The zeros and false flags are placeholders. handle reads only start on this path and calls
	 * RemoteCameraClient.stop.
	 */
	public static RemoteCameraPacket stop() {
		return new RemoteCameraPacket(false, 0, 0, 0, 0, 0, 0, false, false, false);
	}

	/**
	 * Order: start, three doubles, two floats, an int, three booleans. That is 1 + 24 + 8 + 4 + 3
	 * = 40 bytes, and decode reads them in the same order.
	 */
	public static void encode(RemoteCameraPacket packet, FriendlyByteBuf buf) {
		buf.writeBoolean(packet.start);
		buf.writeDouble(packet.x);
		buf.writeDouble(packet.y);
		buf.writeDouble(packet.z);
		buf.writeFloat(packet.yaw);
		buf.writeFloat(packet.pitch);
		buf.writeInt(packet.duration);
		buf.writeBoolean(packet.freeze);
		buf.writeBoolean(packet.allowLook);
		buf.writeBoolean(packet.fade);
	}

	public static RemoteCameraPacket decode(FriendlyByteBuf buf) {
		// Arguments are evaluated left to right, so each read fills the constructor parameter in
		// the matching position.
		return new RemoteCameraPacket(buf.readBoolean(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
	}

	public static void handle(RemoteCameraPacket packet, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// DistExecutor.unsafeRunWhenOn runs the inner runnable only on the client distribution, so
		// the RemoteCameraClient calls are never made on a dedicated server. The start flag then
		// chooses start or stop.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			if (packet.start)
				RemoteCameraClient.start(packet.x, packet.y, packet.z, packet.yaw, packet.pitch, packet.duration, packet.freeze, packet.allowLook, packet.fade);
			else
				RemoteCameraClient.stop();
		}));
		context.setPacketHandled(true);
	}
}
