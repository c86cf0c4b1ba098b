/*
 * On each m_6883_ call, the base handling runs first and then
 * HollowRibItemInInventoryTickProcedure receives the entity holding the item.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.HollowRibItemInInventoryTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HollowRibItem extends Item {
	public HollowRibItem() {
		super(new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The stack, world, slot and selected flag are not forwarded; only the entity is.
		HollowRibItemInInventoryTickProcedure.execute(entity);
	}
}
