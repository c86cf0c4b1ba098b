/*
 * Casts the object-storing spell phrase through ArtifactSpells, only for server-side players; any
 * other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.ArtifactSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class StoreObjectMagicProcedure {
    public static void execute(Entity entity) {
        if (entity instanceof ServerPlayer p)
            ArtifactSpells.cast(p, "magia in obiectum");
    }
}
