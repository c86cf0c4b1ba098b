/*
 * Builds a chest menu whose row count fits a Lootr personal inventory of 1 to 54 slots, and blanks
 * the slots in the last row that the inventory does not have.
 */
package net.mcreator.tvdu.artifact;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

final class LootrMenus {
	static ChestMenu padded(int id, Inventory playerInventory, Container personal) {
		int slots = personal.m_6643_();
		int rows = (slots + 8) / 9;
		// display is sized to whole rows but forwards each call to personal. Indexes at or past
		// slots read empty, ignore writes and reject items.
		Container display = new SimpleContainer(rows * 9) {
			public ItemStack m_8020_(int slot) {return slot < slots ? personal.m_8020_(slot) : ItemStack.f_41583_;}
			public ItemStack m_7407_(int slot, int count) {return slot < slots ? personal.m_7407_(slot, count) : ItemStack.f_41583_;}
			public ItemStack m_8016_(int slot) {return slot < slots ? personal.m_8016_(slot) : ItemStack.f_41583_;}
			public void m_6836_(int slot, ItemStack stack) {if (slot < slots) personal.m_6836_(slot, stack);}
			public boolean m_7983_() {return personal.m_7983_();}
			public void m_6211_() {personal.m_6211_();}
			public void m_6596_() {personal.m_6596_();}
			public boolean m_6542_(Player player) {return personal.m_6542_(player);}
			public void m_5856_(Player player) {personal.m_5856_(player);}
			public void m_5785_(Player player) {personal.m_5785_(player);}
			public boolean m_7013_(int slot, ItemStack stack) {return slot < slots && personal.m_7013_(slot, stack);}
		};
		// Index rows - 1 picks the one- to six-row chest type. For example, 20 slots gives rows 3,
		// a 27-slot display and types[2].
		MenuType<?>[] types = {MenuType.f_39957_, MenuType.f_39958_, MenuType.f_39959_, MenuType.f_39960_, MenuType.f_39961_, MenuType.f_39962_};
		var menu = new ChestMenu(types[rows - 1], id, playerInventory, display, rows);
		// Slots past the personal inventory are placeholders that accept and yield nothing.
		for (int i = slots; i < rows * 9; i++) {
			// Each placeholder reuses the old slot's screen position and takes the same list
			// index, so the layout and slot numbering stay unchanged.
			Slot old = menu.f_38839_.get(i);
			Slot blocked = new Slot(display, i, old.f_40220_, old.f_40221_) {
				public boolean m_5857_(ItemStack stack) {return false;}
				public boolean m_8010_(Player player) {return false;}
			};
			blocked.f_40219_ = i;
			menu.f_38839_.set(i, blocked);
		}
		return menu;
	}
}
