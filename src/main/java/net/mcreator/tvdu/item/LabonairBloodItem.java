/*
 * A plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class LabonairBloodItem extends Item {
	public LabonairBloodItem() {
		super(new Item.Properties());
	}
}
