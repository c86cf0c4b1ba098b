/*
 * Plain item with default Item.Properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class MikaelsonBloodItem extends Item {
	public MikaelsonBloodItem() {
		super(new Item.Properties());
	}
}
