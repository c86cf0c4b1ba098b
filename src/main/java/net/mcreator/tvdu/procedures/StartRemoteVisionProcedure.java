package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.vision.RemoteVisionManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Thin procedure adapter that begins remote vision for a server player.
 * The actual orchestration lives in {@link RemoteVisionManager}.
 */
public final class StartRemoteVisionProcedure {

    private StartRemoteVisionProcedure() {}

    public static void execute(Entity entity) {
        // Any other entity, including a client-side player, is ignored without feedback.
        if (entity instanceof ServerPlayer player) {
            RemoteVisionManager.start(player);
        }
    }
}
