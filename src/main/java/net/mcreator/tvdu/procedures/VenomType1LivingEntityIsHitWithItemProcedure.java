/*
 * When a living entity is struck with the venom item, stores the venom amount on the target. The
 * attacking player then gives up one of that item and gets an empty bottle back.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class VenomType1LivingEntityIsHitWithItemProcedure {
	public static void execute(Entity entity, Entity sourceentity, ItemStack itemstack, double venom) {
		// Both entities are required; a null attacker ends the call before the target is touched.
		if (entity == null || sourceentity == null)
			return;
		{
			// vemoninbody is replaced, not accumulated, so a second hit with venom 2 leaves 2.
			final double _tagValue = venom;
			TvduModVariables.variables(entity).ifPresent(syncData -> {
				syncData.vemoninbody = _tagValue;
				syncData.markSyncDirty();
			});
		}
		if (sourceentity instanceof Player _player) {
			// Removes at most one item whose Item type matches, searching the inventory and the
			// crafting grid.
			_player.getInventory().clearOrCountMatchingItems(p -> itemstack.getItem() == p.getItem(), (int) 1, _player.inventoryMenu.getCraftSlots());
		}
		if (sourceentity instanceof Player _entity) {
			// giveItemToPlayer adds the bottle to the inventory or drops it at the player when
			// there is no room.
			ItemStack _setstack = new ItemStack(Items.GLASS_BOTTLE).copy();
			_setstack.setCount(1);
			ItemHandlerHelper.giveItemToPlayer(_entity, _setstack);
		}
	}
}
