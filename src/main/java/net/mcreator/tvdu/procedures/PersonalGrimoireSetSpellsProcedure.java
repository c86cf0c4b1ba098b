/*
 * Builds a new personal grimoire from the player's open menu. The five spell choices go to slot1
 * to slot5, the first choice also becomes the spell entry, the owner is the entity's display name,
 * and the menu's title field becomes the hover name. Every menu read happens before the container
 * is closed, and the item is given afterwards.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class PersonalGrimoireSetSpellsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack grimoire = ItemStack.EMPTY;
		grimoire = new ItemStack(TvduModItems.PERSONAL_GRIMOIRE.get()).copy();
		ItemData.edit(grimoire).putString("slot1", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell1", "") : "");
		ItemData.edit(grimoire).putString("slot2", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell2", "") : "");
		ItemData.edit(grimoire).putString("slot3", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell3", "") : "");
		ItemData.edit(grimoire).putString("slot4", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell4", "") : "");
		ItemData.edit(grimoire).putString("slot5", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell5", "") : "");
		// The spell entry starts equal to slot1's value.
		ItemData.edit(grimoire).putString("spell", entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "spell1", "") : "");
		// The owner is stored as display-name text taken at this moment, not as a persistent
		// identifier.
		ItemData.edit(grimoire).putString("owner", entity.getDisplayName().getString());
		// An empty title field yields an empty literal name.
		grimoire.setHoverName(Component.literal(entity instanceof Player _plr && _plr.containerMenu instanceof TvduModMenus.MenuAccessor _mAcc ? _mAcc.getMenuState(0, "title", "") : ""));
		{
			if (entity instanceof Player _player) {
				// Closing must follow the reads above: after closeContainer, containerMenu no
				// longer refers to the MenuAccessor menu, and every read would fall back to an
				// empty string.
				_player.closeContainer();
			}
		}
		{
			if (entity instanceof Player _player)
				ItemHandlerHelper.giveItemToPlayer(_player, (grimoire.copyWithCount(1)));
		}
	}
}
