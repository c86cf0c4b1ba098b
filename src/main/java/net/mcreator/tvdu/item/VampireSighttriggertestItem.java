/*
 * Item with m_41487_(1) whose use hook passes only the player to one procedure and whose tick hook
 * passes the entity and stack to another, but only on ticks where selected is true.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.VampireSighttriggertestItemInHandTickProcedure;
import net.mcreator.tvdu.procedures.VampireSighttriggertestRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VampireSighttriggertestItem extends Item {
	public VampireSighttriggertestItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		VampireSighttriggertestRightclickedProcedure.execute(entity);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The parent tick runs on every call; the flag gates just the procedure, so ticks with
		// selected false reach only the parent.
		if (selected)
			VampireSighttriggertestItemInHandTickProcedure.execute(entity, itemstack);
	}
}
