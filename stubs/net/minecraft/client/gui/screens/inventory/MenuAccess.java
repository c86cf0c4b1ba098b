// Stand-in for Minecraft's MenuAccess (not the real one): a screen showing a menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
	T getMenu();

	default T m_6262_() {
		return getMenu();
	}
}
