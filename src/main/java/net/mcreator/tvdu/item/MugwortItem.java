/*
 * Plain item with default Item.Properties and no behaviour of its own.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class MugwortItem extends Item {
	public MugwortItem() {
		super(new Item.Properties());
	}
}
