/*
 * Copies the five spell choices from page 0 of the player's open menu state (spell1 to spell5)
 * into the slot1 to slot5 entries of the main-hand item, editing that stack in place. Unlike
 * PersonalGrimoireSetSpellsProcedure, it makes no new item and leaves the menu open.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PersonalGrimoireSetSpellsOnTheGoProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack grimoire = ItemStack.EMPTY;
		// Each line fetches the held item and the menu again. A non-living entity edits
		// ItemStack.EMPTY, and a player whose open menu is not a MenuAccessor gets an empty
		// string, which overwrites the slot. The held stack's type is never checked.
		ItemData.edit(entity instanceof LivingEntity _live ? _live.getMainHandItem() : ItemStack.EMPTY).putString("slot1", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell1", "") : "");
		ItemData.edit(entity instanceof LivingEntity _live ? _live.getMainHandItem() : ItemStack.EMPTY).putString("slot2", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell2", "") : "");
		ItemData.edit(entity instanceof LivingEntity _live ? _live.getMainHandItem() : ItemStack.EMPTY).putString("slot3", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell3", "") : "");
		ItemData.edit(entity instanceof LivingEntity _live ? _live.getMainHandItem() : ItemStack.EMPTY).putString("slot4", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell4", "") : "");
		ItemData.edit(entity instanceof LivingEntity _live ? _live.getMainHandItem() : ItemStack.EMPTY).putString("slot5", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell5", "") : "");
	}
}
