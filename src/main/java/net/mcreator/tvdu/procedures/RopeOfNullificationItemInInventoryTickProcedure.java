/*
 * On each inventory tick, compares the holder's display name with the "owner" text stored on the
 * stack and, when they differ, sets the holder's magiccurrent to 0.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class RopeOfNullificationItemInInventoryTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The comparison is exact text equality, so a holder whose display name changes also stops
		// matching.
		if (!entity.getDisplayName().getString().equals(ItemData.read(itemstack).getString(("owner")))) {
			TvduModVariables.variables(entity).ifPresent(capability -> {
				capability.magiccurrent = 0;
				// The write is followed by markSyncDirty so the changed value is flagged for
				// synchronisation.
				capability.markSyncDirty();
			});
		}
	}
}
