/*
 * Counts a stack's stored "timer" down by 1 per inventory tick while it is at least 1. For
 * example, 2.5 becomes 1.5, then 0.5, and then stops.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.world.item.ItemStack;

public class AnfangsItemInInventoryTickProcedure {
	public static void execute(ItemStack itemstack) {
		if (ItemData.read(itemstack).getDouble("timer") >= 1) {
			ItemData.edit(itemstack).putDouble("timer", ItemData.read(itemstack).getDouble("timer") - 1);
		}
	}
}
