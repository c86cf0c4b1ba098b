/*
 * Carries a start or stop order for remote vision: a camera point, a target point and a duration
 * in ticks. Stop zeroes everything. encode and decode share one field order. handle passes the
 * whole packet to RemoteVisionClient.handle on the main thread, and only on the client. The
 * getters expose the decoded fields to that handler.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.client.RemoteVisionClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class RemoteVisionS2CPacket {
	private final boolean start;
	private final double cameraX, cameraY, cameraZ;
	private final double targetX, targetY, targetZ;
	/**
	 * Duration is counted in ticks and sent as a four-byte int.
	 */
	private final int durationTicks;

	/**
	 * Private; packets come only from start or stop.
	 */
	private RemoteVisionS2CPacket(boolean start, double cameraX, double cameraY, double cameraZ, double targetX, double targetY, double targetZ, int durationTicks) {
		this.start = start;
		this.cameraX = cameraX;
		this.cameraY = cameraY;
		this.cameraZ = cameraZ;
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
		this.durationTicks = durationTicks;
	}

	public static RemoteVisionS2CPacket start(double cameraX, double cameraY, double cameraZ, double targetX, double targetY, double targetZ, int durationTicks) {
		return new RemoteVisionS2CPacket(true, cameraX, cameraY, cameraZ, targetX, targetY, targetZ, durationTicks);
	}

	/**
	 * A stop packet carries false and zeros; the coordinates and duration it holds are
	 * placeholders.
	 */
	public static RemoteVisionS2CPacket stop() {
		return new RemoteVisionS2CPacket(false, 0, 0, 0, 0, 0, 0, 0);
	}

	/**
	 * Order: start, camera x, y, z, target x, y, z, then the duration. That is 1 + 48 + 4 = 53
	 * bytes, read back in the same order by decode.
	 */
	public static void encode(RemoteVisionS2CPacket packet, FriendlyByteBuf buf) {
		buf.writeBoolean(packet.start);
		buf.writeDouble(packet.cameraX);
		buf.writeDouble(packet.cameraY);
		buf.writeDouble(packet.cameraZ);
		buf.writeDouble(packet.targetX);
		buf.writeDouble(packet.targetY);
		buf.writeDouble(packet.targetZ);
		buf.writeInt(packet.durationTicks);
	}

	public static RemoteVisionS2CPacket decode(FriendlyByteBuf buf) {
		// Left-to-right evaluation aligns each read with its constructor parameter.
		return new RemoteVisionS2CPacket(buf.readBoolean(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readInt());
	}

	public static void handle(RemoteVisionS2CPacket packet, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// Runs only on the client distribution. The packet itself is handed over, so the client
		// code reads it through the getters below.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RemoteVisionClient.handle(packet)));
		context.setPacketHandled(true);
	}

	/**
	 * Read-only access to the decoded fields; the packet is immutable after decode.
	 */
	public boolean isStart() {
		return start;
	}

	public double getCameraX() {
		return cameraX;
	}

	public double getCameraY() {
		return cameraY;
	}

	public double getCameraZ() {
		return cameraZ;
	}

	public double getTargetX() {
		return targetX;
	}

	public double getTargetY() {
		return targetY;
	}

	public double getTargetZ() {
		return targetZ;
	}

	public int getDurationTicks() {
		return durationTicks;
	}
}
