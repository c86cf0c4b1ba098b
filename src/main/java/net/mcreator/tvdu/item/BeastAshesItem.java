/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class BeastAshesItem extends Item {
	public BeastAshesItem() {
		super(new Item.Properties());
	}
}
