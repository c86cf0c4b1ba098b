/*
 * Ends a running remote camera view by sending a stop packet to the given player's client.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.RemoteCameraNetwork;
import net.mcreator.tvdu.network.RemoteCameraPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

public final class StopRemoteCameraProcedure {
    private StopRemoteCameraProcedure() {
    }

    public static void execute(Entity entity) {
        // A null entity or an entity that is not a player sends nothing.
        if (entity instanceof ServerPlayer serverPlayer)
            RemoteCameraNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), RemoteCameraPacket.stop());
    }
}
