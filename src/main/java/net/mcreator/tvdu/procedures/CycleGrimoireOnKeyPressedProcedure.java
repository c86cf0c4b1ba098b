/*
 * Advances the spell selected on a held personal grimoire to its next slot and reports the new
 * choice to the player. All state lives in the held stack's tag: 'spell' holds the current
 * selection and 'slot1' to 'slot5' hold the cycle order, so calls share nothing except that stack.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CycleGrimoireOnKeyPressedProcedure {
   public static void execute(Entity entity) {
      // A null entity returns at once, and an entity that OthersideSystem.isGhost reports as a
      // ghost skips the whole body, so neither can change a grimoire.
      if (entity == null || !OthersideSystem.isGhost(entity)) {
         if (entity == null) {
            return;
         }

         // A non-living entity falls back to ItemStack.f_41583_ instead of a held stack, and that
         // fallback is read again at every step below.
         ItemStack heldItem = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
         if (heldItem.m_41720_() == TvduModItems.PERSONAL_GRIMOIRE.get()) {
            heldItem = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
            if (heldItem.m_41720_() == TvduModItems.PERSONAL_GRIMOIRE.get()) {
               // When 'spell' is empty or equals 'slot5', it wraps to 'slot1'; otherwise the first
               // of 'slot1' to 'slot4' equal to it decides the step and 'spell' takes the next
               // slot's value, so with slots a, b, c, d, e a spell of 'c' becomes 'd'. A spell
               // matching no slot is left unchanged. The first match wins, so duplicates can stall
               // the cycle: slot1 and slot2 both 'a' keep 'a' forever, and an empty 'slot2' after
               // 'slot1' empties the selection until the next press wraps it back.
               if (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals("") && !(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot5"))) {
                  if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot5"))) {
                     (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("spell", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot1"));
                  } else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot1"))) {
                     (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("spell", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot2"));
                  } else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot2"))) {
                     (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("spell", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot3"));
                  } else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot3"))) {
                     (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("spell", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot4"));
                  } else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell").equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot4"))) {
                     (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("spell", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot5"));
                  }
               } else {
                  (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("spell", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("slot1"));
               }

               // The message is sent only when m_5776_ on the player's level returns false, and it
               // reads 'spell' after the update, so it shows the new value.
               if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
                  _player.m_5661_(Localization.format("Selected Spell: %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("spell")), true);
               }

            }
         }
      }
   }
}
