/*
 * Hands a right-click with this item straight to GrimoireStudy.rightClick, passing the entity and
 * the stack through without checks of its own.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DarkGrimoire1RightclickedProcedure {
   public static void execute(Entity entity, ItemStack itemstack) {
      GrimoireStudy.rightClick(entity, itemstack);
   }
}
