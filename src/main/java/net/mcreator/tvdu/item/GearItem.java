/*
 * A plain item with default properties that overrides nothing from Item.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class GearItem extends Item {
	public GearItem() {
		super(new Item.Properties());
	}
}
