/*
 * Item with a use hook and a hit hook, each running its own procedure; its properties get
 * m_41503_(100).
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.SealOfSamediLivingEntityIsHitWithItemProcedure;
import net.mcreator.tvdu.procedures.SealOfSamediRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SealOfSamediItem extends Item {
	public SealOfSamediItem() {
		super(new Item.Properties().m_41503_(100));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Only the level, the player's coordinates and the stack go to the procedure; the player
		// itself is not passed.
		SealOfSamediRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The parent result is saved first and returned after the procedure, which gets the
		// target's level from m_9236_, the target's coordinates, the target and the stack, but not
		// the attacker.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		SealOfSamediLivingEntityIsHitWithItemProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return retval;
	}
}
