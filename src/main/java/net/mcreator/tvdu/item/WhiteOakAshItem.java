/*
 * Plain item with default Item.Properties and no hooks of its own.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class WhiteOakAshItem extends Item {
	public WhiteOakAshItem() {
		super(new Item.Properties());
	}
}
