/*
 * A rare meat food whose finish-eating hook runs SirenHeartRightclickedProcedure on the eater
 * after the base consumption, leaving no container.
 */
package net.mcreator.tvdu.item;

import java.util.List;

import net.mcreator.tvdu.procedures.SirenHeartRightclickedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SirenHeartItem extends Item {
	public SirenHeartItem() {
		// Epic rarity; 4 nutrition at 0.3 saturation, marked as meat and always edible.
		super(new Item.Properties().m_41497_(Rarity.EPIC).m_41489_((new FoodProperties.Builder()).m_38760_(4).m_38758_(0.3f).m_38765_().m_38757_().m_38767_()));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.tvdu.siren_heart.description_0"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The base result is returned unchanged, so the procedure only applies effects to the
		// entity and cannot change the resulting stack.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		SirenHeartRightclickedProcedure.execute(entity);
		return retval;
	}
}
