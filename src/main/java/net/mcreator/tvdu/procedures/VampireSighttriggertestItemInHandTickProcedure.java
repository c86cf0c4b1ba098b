/*
 * Sets vampiresight each tick the item is held, true when the main-hand item matches the ticking
 * stack's item.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class VampireSighttriggertestItemInHandTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Only the Item type is compared, not count or tags. A non-living entity reads EMPTY, so
		// it gets false unless the stack itself is empty. The flag is rewritten and marked dirty
		// on every call.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == itemstack.getItem())) {
			{
				final boolean _tagValue = true;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.vampiresight = _tagValue;
					syncData.markSyncDirty();
				});
			}
		} else {
			{
				final boolean _tagValue = false;
				TvduModVariables.variables(entity).ifPresent(syncData -> {
					syncData.vampiresight = _tagValue;
					syncData.markSyncDirty();
				});
			}
		}
	}
}
