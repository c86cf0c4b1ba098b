/*
 * Forwards a grimoire right-click, with the entity and stack as given, to
 * GrimoireStudy.rightClick.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

// Grimoire right-click; the handling lives in GrimoireStudy.
public class GrimoireRightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		GrimoireStudy.rightClick(entity, itemstack);
	}
}
