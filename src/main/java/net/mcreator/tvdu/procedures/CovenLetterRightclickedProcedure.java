/*
 * Lets a server player answer a coven letter by passing the leader name from its "leader" tag to
 * Groups.accept. Success uses up one letter; failure keeps the letter and tells the player to ask
 * for a fresh invite.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class CovenLetterRightclickedProcedure
{

 public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack)
 {
  if (entity instanceof ServerPlayer player)
  {
   String leader = itemstack.m_41784_().m_128461_("leader");
   if (Groups.accept(player, leader, false))
   {
    itemstack.m_41774_(1);
   } else
   {
    Groups.tell(player, "Ask your leader for a fresh invitation with /coven invite.");
   }
  }
 }

}
