package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.WhiteOakStakeLivingEntityIsHitWithToolProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Hits run its procedure and return true without the parent's wear, as the white oak ritual stakes do.
 */
public class WhiteOakStakeItem extends WoodenStakeItem {
	public WhiteOakStakeItem() {
		super(100);
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		WhiteOakStakeLivingEntityIsHitWithToolProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, sourceentity, itemstack);
		return true;
	}
}
