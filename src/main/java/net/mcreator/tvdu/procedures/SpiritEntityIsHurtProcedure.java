/*
 * On each hurt call there is a 20% chance that the entity is removed outright, done only on the
 * server side.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class SpiritEntityIsHurtProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (Math.random() < 0.2) {
			if (!entity.level().isClientSide())
				entity.discard();
		}
	}
}
