/*
 * Defines an item whose properties are set with m_41487_(1). On right-click it takes the stack
 * from the hand that was used and passes the world, the player's coordinates, the player and that
 * stack to PersonalGrimoireRightclickedProcedure. It then returns the same stack through
 * InteractionResultHolder.m_19090_. Its tooltip override appends one line after the superclass
 * entries.
 */
package net.mcreator.tvdu.item;

import java.util.List;

import net.mcreator.tvdu.procedures.PersonalGrimoireRightclickedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PersonalGrimoireItem extends Item {

	public PersonalGrimoireItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.tvdu.personal_grimoire.description_0"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The stack is read from the hand that triggered the call, so the procedure receives this
		// item whichever hand holds it.
		ItemStack itemstack = entity.m_21120_(hand);

		PersonalGrimoireRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// The same stack object is returned, so any change the procedure made to it is what the
		// caller keeps.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
