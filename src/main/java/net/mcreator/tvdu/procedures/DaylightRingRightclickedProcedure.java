/*
 * Binds a ring stack to the first entity that right-clicks it by storing that entity's m_5446_
 * string under 'owner', and on later clicks tells a player whether the stored owner matches them.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DaylightRingRightclickedProcedure {
   public static void execute(Entity entity, ItemStack itemstack) {
      if (entity != null) {
         // The first claim only writes the owner and sends no message; a null entity does nothing
         // at all.
         if (itemstack.m_41784_().m_128461_("owner").isEmpty()) {
            itemstack.m_41784_().m_128359_("owner", entity.m_5446_().getString());
         } else if (!itemstack.m_41784_().m_128461_("owner").equals(entity.m_5446_().getString())) {
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
               _player.m_5661_(Localization.component("This ring belongs to someone else..."), false);
            }
         } else if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
            _player.m_5661_(Localization.component("This is your own ring..."), false);
         }

      }
   }
}
