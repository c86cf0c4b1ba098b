/*
 * Registers a plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class ChaliceItem extends Item {

	public ChaliceItem() {
		super(new Item.Properties());
	}

}
