/*
 * Forwards the right-clicking entity and the clicked stack unchanged to GrimoireStudy.rightClick,
 * the same handler the other study grimoire uses.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DarkGrimoire2RightclickedProcedure {
   public static void execute(Entity entity, ItemStack itemstack) {
      GrimoireStudy.rightClick(entity, itemstack);
   }
}
