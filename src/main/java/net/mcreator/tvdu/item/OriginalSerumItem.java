package net.mcreator.tvdu.item;

import java.util.List;

import net.mcreator.tvdu.procedures.OriginalSerumPlayerFinishesUsingItemProcedure;
import net.mcreator.tvdu.sireline.OriginalStrains;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * The Original Serum: each drink drains one dose stored in the stack's NBT;
 * the last dose leaves an empty bottle. The tooltip shows the doses left
 * and the name of the witch who made it, also read from the stack's NBT.
 */
public class OriginalSerumItem extends Item {
	public OriginalSerumItem() {
		super(new Item.Properties().m_41487_(1).m_41489_((new FoodProperties.Builder()).m_38760_(1).m_38758_(0.3f).m_38765_().m_38767_()));
	}

	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// Four is the fixed maximum shown, so a stack with 3 doses reads "Doses: 3 / 4".
		list.add(Component.m_237113_("Doses: " + OriginalStrains.doses(itemstack) + " / 4"));
		// The tag is read only when m_41782_ passes, so a stack without one shows no maker line.
		if (itemstack.m_41782_())
			list.add(Component.m_237113_("Created by: " + itemstack.m_41783_().m_128461_("tvdu_original_witch_name")));
		list.add(Component.m_237115_("item.tvdu.original_serum.description_0"));
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity entity) {
		// When m_5776_ is true, nothing is consumed and the stack comes back as is.
		if (world.m_5776_())
			return stack;
		int doses = OriginalStrains.doses(stack);
		// A stack with zero doses runs no effect.
		if (doses <= 0)
			return new ItemStack(Items.f_42590_);
		OriginalSerumPlayerFinishesUsingItemProcedure.execute(entity);
		// Only server players get drank. Other drinkers still get the procedure.
		if (entity instanceof ServerPlayer p)
			OriginalStrains.drank(p, stack);
		// Effects have already run, so the last dose still counts.
		if (doses == 1)
			return new ItemStack(Items.f_42590_);
		// The copy carries the new count, so 4 doses become 3. The key is set after drank, which
		// overrides anything drank wrote to it.
		ItemStack remaining = stack.m_41777_();
		remaining.m_41784_().m_128405_("tvdu_serum_doses", doses - 1);
		return remaining;
	}
}
