/*
 * Records the clicked stack through GrimoireCollection.discover, but only when the clicking entity
 * is a ServerPlayer and the stack is not null; any other entity or a null stack does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DarkGrimoireRightclickedProcedure {
   public static void execute(Entity entity, ItemStack itemstack) {
      if (entity instanceof ServerPlayer _player && itemstack != null) {
         GrimoireCollection.discover(_player, itemstack);
      }

   }
}
