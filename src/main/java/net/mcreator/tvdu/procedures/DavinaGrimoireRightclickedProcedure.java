/*
 * Passes the clicked stack to GrimoireCollection.discover only for a ServerPlayer and a non-null
 * stack, the same rule the dark grimoire procedure applies.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DavinaGrimoireRightclickedProcedure {
   public static void execute(Entity entity, ItemStack itemstack) {
      if (entity instanceof ServerPlayer _player && itemstack != null) {
         GrimoireCollection.discover(_player, itemstack);
      }

   }
}
