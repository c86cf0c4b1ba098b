/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class CamphorItem extends Item {
	public CamphorItem() {
		super(new Item.Properties());
	}
}
