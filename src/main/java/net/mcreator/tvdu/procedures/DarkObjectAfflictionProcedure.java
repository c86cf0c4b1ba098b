/*
 * Casts the artifact spell named 'obiectum maledico' through ArtifactSpells.cast when the entity
 * is a ServerPlayer; any other entity, including null, is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.ArtifactSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class DarkObjectAfflictionProcedure {
   public static void execute(Entity entity) {
      if (entity instanceof ServerPlayer _player) {
         ArtifactSpells.cast(_player, "obiectum maledico");
      }
   }
}
