/*
 * Sets the persistent amyth flag to true on every active tick of the crystal cluster effect, and
 * the expiry and death handlers reset it.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class CrystalClusterEffectOnEffectActiveTickProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putBoolean("amyth", true);
	}

}
