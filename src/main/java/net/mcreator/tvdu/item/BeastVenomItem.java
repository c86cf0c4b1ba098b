/*
 * Item with default properties that sends a right-click to BeastVenomRightclickedProcedure and
 * m_7579_ to BeastVenomLivingEntityIsHitWithItemProcedure.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.BeastVenomLivingEntityIsHitWithItemProcedure;
import net.mcreator.tvdu.procedures.BeastVenomRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BeastVenomItem extends Item {
	public BeastVenomItem() {
		super(new Item.Properties());
	}

	/**
	 * Only the player and the held stack reach the procedure; that same stack is returned wrapped
	 * by m_19090_.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		BeastVenomRightclickedProcedure.execute(entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	/**
	 * Calls the superclass first and returns its boolean unchanged, after the procedure has run
	 * with the target, the source entity and the stack.
	 */
	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		BeastVenomLivingEntityIsHitWithItemProcedure.execute(entity, sourceentity, itemstack);
		return retval;
	}
}
