/*
 * A plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class GhfjjItem extends Item {
	public GhfjjItem() {
		super(new Item.Properties());
	}
}
