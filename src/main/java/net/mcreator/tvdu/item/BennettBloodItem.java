/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class BennettBloodItem extends Item {
	public BennettBloodItem() {
		super(new Item.Properties());
	}
}
