/*
 * Advances SupernaturalVenom's per-tick handling for a living entity; any other entity is ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.mob.SupernaturalVenom;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UpdateMobVenomProcedure {

	public static void execute(Entity entity) {
		if (entity instanceof LivingEntity p) SupernaturalVenom.tick(p);
	}
}
