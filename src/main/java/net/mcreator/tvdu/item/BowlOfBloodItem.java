/*
 * A drinkable item that, when finished, runs BowlOfBloodPlayerFinishesUsingItemProcedure and
 * leaves a bowl.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.BowlOfBloodPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BowlOfBloodItem extends Item {
	public BowlOfBloodItem() {
		// Zero nutrition and saturation, but always edible, so it can be drunk at full hunger.
		super(new Item.Properties().m_41489_((new FoodProperties.Builder()).m_38760_(0).m_38758_(0f).m_38765_().m_38767_()));
	}

	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = new ItemStack(Items.f_42399_);
		super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The procedure takes no arguments, so it receives neither the drinker nor the world.
		BowlOfBloodPlayerFinishesUsingItemProcedure.execute();
		// An emptied stack becomes the bowl; otherwise the stack stays and a non-creative player
		// gets the bowl in inventory or dropped.
		if (itemstack.m_41619_()) {
			return retval;
		} else {
			if (entity instanceof Player player) {
				if (!player.m_150110_().f_35937_)
					if (!player.m_150109_().m_36054_(retval))
						player.m_36176_(retval, false);
			}
			return itemstack;
		}
	}
}
