/*
 * Right-clicking the venom uses up one matching item and, when the user's own vampire level is
 * above 8, sets their vemoninbody to 2 and marks it for sync.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BeastVenomRightclickedProcedure {

	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The item is removed whatever the vampire level is. Non-players skip the removal but
		// still reach the check below.
		if (entity instanceof Player _player)
			_player.getInventory().clearOrCountMatchingItems(p -> itemstack.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire > 8) {
			TvduModVariables.variables(entity).ifPresent(capability -> {
				capability.vemoninbody = 2;
				capability.markSyncDirty();
			});
		}
	}

}
