/*
 * Plain item with default Item.Properties and no overridden hooks.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class RedOakAshItem extends Item {
	public RedOakAshItem() {
		super(new Item.Properties());
	}
}
