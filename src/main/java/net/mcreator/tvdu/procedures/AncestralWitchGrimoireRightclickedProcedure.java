/*
 * Passes a right-click on this grimoire to GrimoireStudy.rightClick; world and coordinates go
 * unused.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class AncestralWitchGrimoireRightclickedProcedure {
	/**
	 * Only the entity and stack are forwarded.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		GrimoireStudy.rightClick(entity, itemstack);
	}
}
