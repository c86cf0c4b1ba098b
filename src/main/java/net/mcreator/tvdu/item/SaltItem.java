/*
 * Item with two use hooks: m_7203_ passes the player and held stack to SaltRightclickedProcedure,
 * while m_6225_ passes block context to SaltRightclickedOnBlockProcedure.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.SaltRightclickedOnBlockProcedure;
import net.mcreator.tvdu.procedures.SaltRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SaltItem extends Item {
	public SaltItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		SaltRightclickedProcedure.execute(entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// The parent's result is discarded; whatever it returns, this method returns SUCCESS once
		// the procedure is done.
		super.m_6225_(context);
		// Arguments are the context's level, the three int components of m_8083_, its player from
		// m_43723_ and its stack from m_43722_.
		SaltRightclickedOnBlockProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), context.m_43723_(), context.m_43722_());
		return InteractionResult.SUCCESS;
	}
}
