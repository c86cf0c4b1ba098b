/*
 * A hit with the venom item removes one matching item from an attacking player's inventory, then
 * sets vemoninbody to 2 on a target whose vampire level is above 8.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BeastVenomLivingEntityIsHitWithItemProcedure {

	public static void execute(Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null) {
			return;
		}
		// A count of 1 removes a single item of the held stack's type, and the crafting slots are
		// searched as well.
		if (sourceentity instanceof Player _player)
			_player.getInventory().clearOrCountMatchingItems(p -> itemstack.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
		// The test is strictly greater than 8, while the knife's hit handler uses 8 or more.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).vampire > 8) {
			TvduModVariables.variables(entity).ifPresent(capability -> {
				capability.vemoninbody = 2;
				capability.markSyncDirty();
			});
		}
	}

}
