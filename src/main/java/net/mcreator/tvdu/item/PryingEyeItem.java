/*
 * Item with bare Item.Properties and no behaviour of its own.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class PryingEyeItem extends Item {
	public PryingEyeItem() {
		super(new Item.Properties());
	}
}
