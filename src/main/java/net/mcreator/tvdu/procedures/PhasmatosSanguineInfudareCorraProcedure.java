package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Casts {@code phasmatos sanguine infudare corra} through the reworked spells.
 */
public class PhasmatosSanguineInfudareCorraProcedure {
	/**
	 * Only server players cast. Other entities and client-side calls do nothing.
	 */
	public static void execute(Entity entity) {
		if (entity instanceof net.minecraft.server.level.ServerPlayer p)
			net.mcreator.tvdu.rework.ReworkSpells.cast(p, "phasmatos sanguine infudare corra");
	}
}
