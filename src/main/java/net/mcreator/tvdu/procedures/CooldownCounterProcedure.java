/*
 * Lowers five cooldown counters kept in the entity's persistent data (gratas, motus, incendia,
 * asinta and coagulum) by one on each call.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class CooldownCounterProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Each counter drops only while it is 1 or more, so whole values stop at 0. A fraction
		// such as 0.5 is left as it is, and a missing key reads as 0 and is not written.
		if (entity.getPersistentData().getDouble("gratas") >= 1) {
			entity.getPersistentData().putDouble("gratas", (entity.getPersistentData().getDouble("gratas") - 1));
		}
		if (entity.getPersistentData().getDouble("motus") >= 1) {
			entity.getPersistentData().putDouble("motus", (entity.getPersistentData().getDouble("motus") - 1));
		}
		if (entity.getPersistentData().getDouble("incendia") >= 1) {
			entity.getPersistentData().putDouble("incendia", (entity.getPersistentData().getDouble("incendia") - 1));
		}
		if (entity.getPersistentData().getDouble("asinta") >= 1) {
			entity.getPersistentData().putDouble("asinta", (entity.getPersistentData().getDouble("asinta") - 1));
		}
		if (entity.getPersistentData().getDouble("coagulum") >= 1) {
			entity.getPersistentData().putDouble("coagulum", (entity.getPersistentData().getDouble("coagulum") - 1));
		}
	}

}
