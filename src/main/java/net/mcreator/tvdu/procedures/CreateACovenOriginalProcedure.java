/*
 * Creates a coven through Groups.create, using the "coven" text state of the player's open menu as
 * the name (default ""). It acts only when a server player's menu implements MenuAccessor.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CreateACovenOriginalProcedure
{

 public static void execute(LevelAccessor world, Entity entity)
 {
  if (entity instanceof ServerPlayer player && player.f_36096_ instanceof TvduModMenus.MenuAccessor menu)
  {
   Groups.create(player, menu.getMenuState(0, "coven", ""), false);
  }
 }

}
