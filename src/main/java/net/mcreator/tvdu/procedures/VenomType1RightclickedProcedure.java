/*
 * Right-clicking the venom item stores the venom amount on the user itself, takes one such item
 * from a player and hands back an empty bottle.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class VenomType1RightclickedProcedure {
	public static void execute(Entity entity, ItemStack itemstack, double venom) {
		if (entity == null)
			return;
		{
			// Overwrites any earlier vemoninbody value instead of adding to it.
			final double _tagValue = venom;
			TvduModVariables.variables(entity).ifPresent(syncData -> {
				syncData.vemoninbody = _tagValue;
				syncData.markSyncDirty();
			});
		}
		if (entity instanceof Player _player) {
			// The limit of 1 means only one matching item is removed, even if several stacks hold
			// it.
			_player.getInventory().clearOrCountMatchingItems(p -> itemstack.getItem() == p.getItem(), (int) 1, _player.inventoryMenu.getCraftSlots());
		}
		if (entity instanceof Player _entity) {
			// Works for players only; for other entities only the variable above changes.
			ItemStack _setstack = new ItemStack(Items.GLASS_BOTTLE).copy();
			_setstack.setCount(1);
			ItemHandlerHelper.giveItemToPlayer(_entity, _setstack);
		}
	}
}
