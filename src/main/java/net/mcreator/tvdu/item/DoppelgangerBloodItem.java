/*
 * A drinkable item that shares BottleOfBloodPlayerFinishesUsingItemProcedure with the bottle of
 * blood, so drinking it has the same effect on the drinker. It leaves a glass bottle, and its
 * tooltip adds one translated line.
 */
package net.mcreator.tvdu.item;

import java.util.List;

import net.mcreator.tvdu.procedures.BottleOfBloodPlayerFinishesUsingItemProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DoppelgangerBloodItem extends Item {
	public DoppelgangerBloodItem() {
		// No nutrition but 0.3 saturation, always edible.
		super(new Item.Properties().m_41489_((new FoodProperties.Builder()).m_38760_(0).m_38758_(0.3f).m_38765_().m_38767_()));
	}

	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.tvdu.doppelganger_blood.description_0"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = new ItemStack(Items.f_42590_);
		// The base call consumes one unit before the shared procedure runs on the drinker.
		super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		BottleOfBloodPlayerFinishesUsingItemProcedure.execute(entity);
		// When the drink used the last unit the bottle is returned as the new held stack;
		// otherwise the remaining stack is returned and a non-creative player gets the bottle in
		// inventory, or dropped if full.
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
