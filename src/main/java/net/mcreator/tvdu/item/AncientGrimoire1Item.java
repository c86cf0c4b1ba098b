/*
 * Item whose right-click passes the player and the held stack to
 * AncientGrimoire1RightclickedProcedure; the constructor calls m_41487_ with 1.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.AncientGrimoire1RightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AncientGrimoire1Item extends Item {
	public AncientGrimoire1Item() {
		super(new Item.Properties().m_41487_(1));
	}

	/**
	 * World and hand are not forwarded; the same stack object goes to the procedure and comes back
	 * wrapped by m_19090_, so its state after the procedure is what the caller sees.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		AncientGrimoire1RightclickedProcedure.execute(entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
