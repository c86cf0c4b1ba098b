/*
 * Item whose m_7203_ hook passes the level, the player's x, y and z, the player and the held stack
 * to SanguinumKnotRightclickedProcedure.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.SanguinumKnotRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SanguinumKnotItem extends Item {
	public SanguinumKnotItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		SanguinumKnotRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// The same stack the procedure received is what m_19090_ wraps and returns.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
