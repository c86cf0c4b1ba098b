/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class DavinaGrimoirePageItem extends Item {
	public DavinaGrimoirePageItem() {
		super(new Item.Properties());
	}
}
