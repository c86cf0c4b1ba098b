/*
 * Item with m_41487_(1) whose use hook passes only the player to SyringeRightclickedProcedure and
 * whose hit hook passes target and attacker to SyringeLivingEntityIsHitWithItemProcedure.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.SyringeLivingEntityIsHitWithItemProcedure;
import net.mcreator.tvdu.procedures.SyringeRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SyringeItem extends Item {
	public SyringeItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The held stack is fetched only to be returned; the procedure gets no stack.
		SyringeRightclickedProcedure.execute(entity);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The parent result is computed before the procedure and returned unchanged.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		SyringeLivingEntityIsHitWithItemProcedure.execute(entity, sourceentity);
		return retval;
	}
}
