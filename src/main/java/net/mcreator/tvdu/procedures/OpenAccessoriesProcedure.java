/*
 * Opens the accessories menu through ArtifactMenus for server-side players only; any other entity,
 * including null, is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.ArtifactMenus;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class OpenAccessoriesProcedure {

    public static void execute(Entity entity) {
        if (entity instanceof ServerPlayer player) {

            ArtifactMenus.accessories(player);
        }
    }
}
