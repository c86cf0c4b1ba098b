/*
 * Plain item with bare Item.Properties and no overridden hooks.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class TwinBloodItem extends Item {
	public TwinBloodItem() {
		super(new Item.Properties());
	}
}
