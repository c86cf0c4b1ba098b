/*
 * Defines an item built with EPIC rarity and food properties, which adds one translated tooltip
 * line and, once the inherited finish-use handling has produced its result, runs
 * TwinSoulPlayerFinishesUsingItemProcedure on the using entity.
 */
package net.mcreator.tvdu.item;

import java.util.List;

import net.mcreator.tvdu.procedures.TwinSoulPlayerFinishesUsingItemProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TwinSoulItem extends Item {
	public TwinSoulItem() {
		super(new Item.Properties().m_41497_(Rarity.EPIC).m_41489_((new FoodProperties.Builder()).m_38760_(4).m_38758_(0.3f).m_38765_().m_38767_()));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// The key is a translation key resolved when the tooltip is shown, so the visible text
		// comes from the language entries rather than this string.
		list.add(Component.m_237115_("item.tvdu.twin_soul.description_0"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The procedure runs after super, so it sees the stack already processed, and the value
		// returned is super's result, unchanged.
		TwinSoulPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
