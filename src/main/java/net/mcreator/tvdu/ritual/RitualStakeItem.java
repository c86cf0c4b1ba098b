/*
 * Stake item that sends hits to a wood-specific procedure or falls back to WoodenStakeItem. The
 * immortal flag sets maximum damage to 0 in both the constructor and getMaxDamage. The static
 * helpers let other code test any stack for these fields without casting.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.item.WoodenStakeItem;
import net.mcreator.tvdu.procedures.RedOakStakeLivingEntityIsHitWithToolProcedure;
import net.mcreator.tvdu.procedures.WhiteOakStakeLivingEntityIsHitWithToolProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class RitualStakeItem extends WoodenStakeItem {
   public final String wood;
   public final boolean immortal;

   public RitualStakeItem(String wood, boolean immortal) {
      super(immortal ? 0 : 100);
      this.wood = wood;
      this.immortal = immortal;
   }

   @Override
   public int getMaxDamage(ItemStack stack) {
      return this.immortal ? 0 : super.getMaxDamage(stack);
   }

   @Override
   public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity source) {
      // Only the exact strings white_oak and red_oak get a procedure, each returning true; any
      // other value, even one differing only in case, uses the superclass result.
      if (this.wood.equals("white_oak")) {
         WhiteOakStakeLivingEntityIsHitWithToolProcedure.execute(
            target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target, source, stack
         );
         return true;
      } else if (this.wood.equals("red_oak")) {
         RedOakStakeLivingEntityIsHitWithToolProcedure.execute(
            target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target, source, stack
         );
         return true;
      } else {
         return super.m_7579_(stack, target, source);
      }
   }

   public static boolean immortal(ItemStack stack) {
      // False for any stack whose item is not a RitualStakeItem, so an empty stack or a plain
      // WoodenStakeItem counts as not immortal.
      return stack.m_41720_() instanceof RitualStakeItem s && s.immortal;
   }

   public static boolean wood(ItemStack stack, String wood) {
      return stack.m_41720_() instanceof RitualStakeItem s && s.wood.equals(wood);
   }
}
