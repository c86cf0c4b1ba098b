/*
 * Item with two hooks that each forward the entity and the stack: m_6883_ to
 * RopeOfNullificationItemInInventoryTickProcedure and m_7836_ to
 * RopeOfNullificationItemIsCraftedsmeltedProcedure.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.RopeOfNullificationItemInInventoryTickProcedure;
import net.mcreator.tvdu.procedures.RopeOfNullificationItemIsCraftedsmeltedProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RopeOfNullificationItem extends Item {
	public RopeOfNullificationItem() {
		super(new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Parent tick first; world, slot and selected are dropped.
		super.m_6883_(itemstack, world, entity, slot, selected);
		RopeOfNullificationItemInInventoryTickProcedure.execute(entity, itemstack);
	}

	@Override
	public void m_7836_(ItemStack itemstack, Level world, Player entity) {
		// The parent m_7836_ runs before the procedure, and here the entity is typed as Player
		// rather than Entity.
		super.m_7836_(itemstack, world, entity);
		RopeOfNullificationItemIsCraftedsmeltedProcedure.execute(entity, itemstack);
	}
}
