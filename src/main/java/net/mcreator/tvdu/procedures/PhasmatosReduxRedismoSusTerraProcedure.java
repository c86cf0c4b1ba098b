package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Casts {@code phasmatos redux redismo sus terra} through the spirit rituals.
 */
public class PhasmatosReduxRedismoSusTerraProcedure {
	/**
	 * Only server players cast. Other entities and client-side calls do nothing.
	 */
	public static void execute(Entity entity) {
		if (entity instanceof net.minecraft.server.level.ServerPlayer p)
			net.mcreator.tvdu.ritual.SpiritRituals.cast(p, "phasmatos redux redismo sus terra");
	}
}
