package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.ritual.StakeCombat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * A red oak stake hit: StakeCombat deals tvdu:red_oak_stake_damage, the type OriginalWeaknesses
 * treats as fatal to the vampire ranks this wood can kill.
 */
public class RedOakStakeLivingEntityIsHitWithToolProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		StakeCombat.hit(world, entity, sourceentity, itemstack, "red_oak_stake_damage");
	}
}
