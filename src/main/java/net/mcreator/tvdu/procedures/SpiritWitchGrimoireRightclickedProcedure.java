/*
 * Only the entity and item stack reach GrimoireStudy.rightClick, unchecked, and the world and x,
 * y, z coordinates play no part in the call.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SpiritWitchGrimoireRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		GrimoireStudy.rightClick(entity, itemstack);
	}
}
