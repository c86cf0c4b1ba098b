/*
 * Writes the crafting entity's display name under "owner" on the stack, the value the
 * inventory-tick procedure later compares against the holder.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class RopeOfNullificationItemIsCraftedsmeltedProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		ItemData.edit(itemstack).putString("owner", (entity.getDisplayName().getString()));
	}
}
