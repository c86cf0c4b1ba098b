/*
 * Moves the world-wide nexus value into or out of a candle's NBT list when the player speaks one
 * of two phrases. cast() normalizes the phrase and requires CovenMagic.ready. It then stores on a
 * single held ANFANGS candle, or else on the block entity of a XENON_CANDLE that the player looks
 * at within 6 blocks. The TAKE phrase appends the current nexus and zeroes it, up to five stored
 * values. The RELEASE phrase adds the stored values back and resets the event timer. A successful
 * change marks the map variables dirty, updates the block or inventory, and plays the spell
 * presentation.
 */
package net.mcreator.tvdu.rework;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class NexusCandle {
   public static final String TAKE = "die krafte des himmels in mein geuer";
   public static final String RELEASE = "von meinem feuer in den himmel";
   public static final String KEY = "tvdu_stored_nexuses";

   public static boolean known(String s) {
      return "die krafte des himmels in mein geuer".equals(SpiritRituals.normalize(s)) || "von meinem feuer in den himmel".equals(SpiritRituals.normalize(s));
   }

   public static boolean cast(ServerPlayer p, String raw) {
      String phrase = SpiritRituals.normalize(raw);
      if (!known(phrase)) {
         return false;
      } else if (!CovenMagic.ready(p)) {
         return false;
      } else {
         ItemStack held = p.m_21205_();
         // The main hand is checked first, and the off hand only if the main hand does not hold a
         // candle.
         if (!held.m_150930_((Item)TvduModItems.ANFANGS.get())) {
            held = p.m_21206_();
         }

         BlockEntity be = null;
         CompoundTag data;
         // The held candle is used only when the stack size is exactly 1. A stack of two or more
         // falls through to the block lookup.
         if (held.m_150930_((Item)TvduModItems.ANFANGS.get()) && held.m_41613_() == 1) {
            data = held.m_41784_();
         } else {
            HitResult hit = p.m_19907_(6.0, 1.0F, false);
            if (hit instanceof BlockHitResult bh && p.m_9236_().m_8055_(bh.m_82425_()).m_60713_((Block)TvduModBlocks.XENON_CANDLE.get())) {
               be = p.m_9236_().m_7702_(bh.m_82425_());
            }

            if (be == null) {
               tell(p, "Hold one Anfang candle or look at a placed candle within six blocks.");
               return false;
            }

            data = be.getPersistentData();
         }

         // Type 6 selects double tags. The list is written back at the end, so an absent key is
         // stored as soon as anything changes.
         ListTag list = data.m_128437_("tvdu_stored_nexuses", 6);
         TvduModVariables.MapVariables v = TvduModVariables.MapVariables.get(p.f_8924_.m_129783_());
         if (phrase.equals("die krafte des himmels in mein geuer")) {
            // A candle holds at most five captured values, so a sixth TAKE is refused with nothing
            // changed.
            if (list.size() >= 5) {
               tell(p, "The candle already holds five Nexuses.");
               return false;
            }

            // A nexus of zero or below counts as nothing to capture.
            if (v.nexus <= 0.0) {
               tell(p, "There is no active Nexus to capture.");
               return false;
            }

            list.add(DoubleTag.m_128500_(v.nexus));
            v.nexus = 0.0;
         } else {
            if (list.isEmpty()) {
               tell(p, "The candle holds no Nexuses.");
               return false;
            }

            double sum = 0.0;

            for (int i = 0; i < list.size(); i++) {
               // Negative stored values count as 0. For example, stored values 3.0, -1.0 and 2.5
               // add 5.5 to the nexus.
               sum += Math.max(0.0, list.m_128772_(i));
            }

            v.nexus += sum;
            v.eventtimer = 0.0;
            list.clear();
         }

         data.m_128365_("tvdu_stored_nexuses", list);
         v.markSyncDirty();
         if (be != null) {
            be.m_6596_();
            BlockPos pos = be.m_58899_();
            // Flag 3 sends the block update to clients as well as marking the change, so nearby
            // players see the new candle data.
            p.m_9236_().m_7260_(pos, be.m_58900_(), be.m_58900_(), 3);
         }

         // Marks the inventory as changed and broadcasts the open menu, so an edit to a held
         // candle's tag reaches the client.
         p.m_150109_().m_6596_();
         p.f_36096_.m_38946_();
         SpellPresentation.cast(p, phrase);
         return true;
      }
   }

   private static void tell(ServerPlayer p, String s) {
      p.m_5661_(Component.m_237113_(s), false);
   }
}
