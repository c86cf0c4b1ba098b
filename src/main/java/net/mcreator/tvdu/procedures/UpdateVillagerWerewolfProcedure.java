/*
 * Passes any living entity to VillagerWerewolves.tick; null or non-living entities are ignored.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.mob.VillagerWerewolves;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UpdateVillagerWerewolfProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof LivingEntity _entGetArmor)
			VillagerWerewolves.tick(_entGetArmor);
	}
}
