/*
 * Registers a plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class ChipGrimoireItem extends Item {

	public ChipGrimoireItem() {
		super(new Item.Properties());
	}

}
