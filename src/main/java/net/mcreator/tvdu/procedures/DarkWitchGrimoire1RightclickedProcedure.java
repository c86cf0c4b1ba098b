/*
 * Sends the entity and stack on to GrimoireStudy.rightClick, the same handler both DarkGrimoire
 * procedures call, and performs no checks of its own.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class DarkWitchGrimoire1RightclickedProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
      GrimoireStudy.rightClick(entity, itemstack);
   }
}
