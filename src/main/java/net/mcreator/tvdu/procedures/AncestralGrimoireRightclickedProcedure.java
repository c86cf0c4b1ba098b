/*
 * Hands the right-clicking entity and the clicked stack straight to GrimoireStudy.rightClick,
 * which does all the work.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class AncestralGrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		GrimoireStudy.rightClick(entity, itemstack);
	}
}
