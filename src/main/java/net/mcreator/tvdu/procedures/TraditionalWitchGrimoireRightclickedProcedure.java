/*
 * Passes a grimoire right-click on to GrimoireStudy.rightClick with the clicking entity and the
 * used stack, ignoring the world and coordinates.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class TraditionalWitchGrimoireRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		GrimoireStudy.rightClick(entity, itemstack);
	}
}
