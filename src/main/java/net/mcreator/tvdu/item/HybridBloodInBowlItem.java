/*
 * The food properties are built with 4 and 0.3f. When use finishes, the base handling and
 * HybridBloodPlayerFinishesUsingItemProcedure run. Then a new Items.f_42399_ stack either replaces
 * the used stack or is given to the player.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.HybridBloodPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class HybridBloodInBowlItem extends Item {
	public HybridBloodInBowlItem() {
		super(new Item.Properties().m_41489_((new FoodProperties.Builder()).m_38760_(4).m_38758_(0.3f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = new ItemStack(Items.f_42399_);
		// The base result is discarded; only its effect on itemstack matters for the m_41619_
		// check.
		super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		HybridBloodPlayerFinishesUsingItemProcedure.execute(world, x, y, z, entity);
		// If m_41619_ is true, the new stack replaces the used one. Otherwise the used stack is
		// kept and the new one goes through m_36054_, falling back to m_36176_ when that returns
		// false and f_35937_ is false.
		if (itemstack.m_41619_()) {
			return retval;
		} else {
			if (entity instanceof Player player) {
				if (!player.m_150110_().f_35937_ && !player.m_150109_().m_36054_(retval))
					player.m_36176_(retval, false);
			}
			return itemstack;
		}
	}
}
