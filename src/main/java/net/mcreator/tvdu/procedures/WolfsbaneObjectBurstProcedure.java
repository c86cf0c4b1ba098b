/*
 * Casts the "aconitum dispergo" artifact spell through ArtifactSpells for server players, and
 * ignores every other entity, including null.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.ArtifactSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class WolfsbaneObjectBurstProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer) {
			ArtifactSpells.cast(serverPlayer, "aconitum dispergo");
		}
	}
}
