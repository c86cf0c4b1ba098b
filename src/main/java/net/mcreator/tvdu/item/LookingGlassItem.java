/*
 * Before the item leaves the player's hands, LookingGlassItemIsDroppedByPlayerProcedure runs with
 * that player.
 */
package net.mcreator.tvdu.item;

import net.mcreator.tvdu.procedures.LookingGlassItemIsDroppedByPlayerProcedure;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LookingGlassItem extends Item {
	public LookingGlassItem() {
		super(new Item.Properties());
	}

	@Override
	public boolean onDroppedByPlayer(ItemStack itemstack, Player entity) {
		LookingGlassItemIsDroppedByPlayerProcedure.execute(entity);
		// Returning true lets the drop go ahead in every case.
		return true;
	}
}
