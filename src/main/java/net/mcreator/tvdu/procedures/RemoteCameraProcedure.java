/*
 * Starts a remote camera view on the server side by sending a start packet to a single player's
 * client. The short overload fills in the defaults: 60 ticks, the entity's own yaw and pitch, and
 * all three flags set to true. It then forwards to the full overload.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.RemoteCameraNetwork;
import net.mcreator.tvdu.network.RemoteCameraPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public final class RemoteCameraProcedure {
    private RemoteCameraProcedure() {
    }

    public static void execute(LevelAccessor world, double cameraX, double cameraY, double cameraZ, Entity entity) {
        // A null entity gets angles of 0. The full overload then sends nothing, because null is
        // not a ServerPlayer.
        execute(world, cameraX, cameraY, cameraZ, entity, 60, entity == null ? 0.0F : entity.m_146908_(), entity == null ? 0.0F : entity.m_146909_(), true, true, true);
    }

    public static void execute(LevelAccessor world, double cameraX, double cameraY, double cameraZ, Entity entity, int durationTicks, float cameraYaw, float cameraPitch, boolean freezeMovement, boolean allowLooking, boolean useFade) {
        // Only a ServerPlayer receives the packet, and any other entity is ignored. The duration
        // is raised to at least 1 before sending, the same as on the client.
        if (entity instanceof ServerPlayer serverPlayer)
            RemoteCameraNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), RemoteCameraPacket.start(cameraX, cameraY, cameraZ, cameraYaw, cameraPitch, Math.max(1, durationTicks), freezeMovement, allowLooking, useFade));
    }
}
