/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class AnimalHeartItem extends Item {
	public AnimalHeartItem() {
		super(new Item.Properties());
	}
}
