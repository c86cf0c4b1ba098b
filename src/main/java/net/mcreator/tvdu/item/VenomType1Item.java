/*
 * Base of the venom vial items: a use hook and a hit hook that forward the stored venom value to
 * their procedures, with VenomType2Item to VenomType7Item passing only a different number.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.VenomType1LivingEntityIsHitWithItemProcedure;
import net.mcreator.tvdu.procedures.VenomType1RightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VenomType1Item extends Item {
	// The venom strength this vial marks in the body: 1 here, N in VenomTypeNItem.
	private final double venom;

	public VenomType1Item() {
		this(1);
	}

	/**
	 * Protected so subclasses pick their own value; all of them get default Item.Properties
	 * because this constructor builds them.
	 */
	protected VenomType1Item(double venom) {
		super(new Item.Properties());
		this.venom = venom;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		VenomType1RightclickedProcedure.execute(entity, itemstack, venom);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// The procedure gets target, attacker, stack and venom, after the parent result is saved.
		VenomType1LivingEntityIsHitWithItemProcedure.execute(entity, sourceentity, itemstack, venom);
		return retval;
	}
}
