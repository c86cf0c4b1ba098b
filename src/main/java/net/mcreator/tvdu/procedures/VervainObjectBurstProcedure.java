/*
 * Casts the artifact spell "verbena dispergo" only when the entity is a server-side player. Any
 * other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.ArtifactSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class VervainObjectBurstProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			ArtifactSpells.cast(player, "verbena dispergo");
		}
	}
}
