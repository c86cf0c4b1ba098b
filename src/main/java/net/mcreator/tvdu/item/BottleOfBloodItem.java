/*
 * A drinkable item that, when finished, runs BottleOfBloodPlayerFinishesUsingItemProcedure on the
 * drinker and leaves a glass bottle.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.BottleOfBloodPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BottleOfBloodItem extends Item {
	public BottleOfBloodItem() {
		// Zero nutrition and saturation, but always edible, so it can be drunk at full hunger.
		super(new Item.Properties().m_41489_((new FoodProperties.Builder()).m_38760_(0).m_38758_(0f).m_38765_().m_38767_()));
	}

	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = new ItemStack(Items.f_42590_);
		// Lets the base item consume one unit first; the procedure then acts on the drinker.
		super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		BottleOfBloodPlayerFinishesUsingItemProcedure.execute(entity);
		// An emptied stack is replaced by the bottle; a partial stack stays and a non-creative
		// player receives the bottle, dropped when the inventory has no room.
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
