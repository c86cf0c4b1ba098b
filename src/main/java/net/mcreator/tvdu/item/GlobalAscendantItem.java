/*
 * After the base m_7579_ runs, GlobalAscendantLivingEntityIsHitWithItemProcedure receives the
 * target's level, the target's coordinates, the target, the attacker and the stack. The item
 * itself is built with 1 passed to m_41487_.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.GlobalAscendantLivingEntityIsHitWithItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GlobalAscendantItem extends Item {
	public GlobalAscendantItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		GlobalAscendantLivingEntityIsHitWithItemProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, sourceentity, itemstack);
		// The boolean from super is returned unchanged.
		return retval;
	}
}
