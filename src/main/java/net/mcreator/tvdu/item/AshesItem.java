/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class AshesItem extends Item {
	public AshesItem() {
		super(new Item.Properties());
	}
}
