/*
 * A rare meat food that, once eaten, feeds server-side players through SirenFeeding.heart and then
 * runs a procedure. It leaves no container, and its tooltip adds one translated line.
 */
package net.mcreator.tvdu.item;

import java.util.List;

import net.mcreator.tvdu.procedures.PlayerHeartPlayerFinishesUsingItemProcedure;
import net.mcreator.tvdu.siren.SirenFeeding;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PlayerHeartItem extends Item {
	public PlayerHeartItem() {
		// Epic rarity; 20 nutrition at 10 saturation, marked as meat and always edible.
		super(new Item.Properties().m_41497_(Rarity.EPIC).m_41489_((new FoodProperties.Builder()).m_38760_(20).m_38758_(10f).m_38765_().m_38757_().m_38767_()));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.tvdu.player_heart.description_0"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The base result is what gets returned, so the held stack shrinks normally with no
		// leftover item.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		// Only server players are passed on, so SirenFeeding never runs for client-side copies or
		// non-player eaters.
		if (entity instanceof ServerPlayer sp)
			SirenFeeding.heart(sp);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The argumentless procedure runs after the feeding hook, for every eater on either side.
		PlayerHeartPlayerFinishesUsingItemProcedure.execute();
		return retval;
	}
}
