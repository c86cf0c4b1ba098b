/*
 * For a server player with a non-null stack, passes the right-clicked grimoire to
 * GrimoireCollection.discover; any other call does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class CovenGrimoireRightclickedProcedure
{

 public static void execute(Entity entity, ItemStack itemstack)
 {
  if (entity instanceof ServerPlayer player && itemstack != null)
  {
   GrimoireCollection.discover(player, itemstack);
  }
 }

}
