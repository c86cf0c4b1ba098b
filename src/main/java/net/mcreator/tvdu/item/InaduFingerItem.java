/*
 * A plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class InaduFingerItem extends Item {
	public InaduFingerItem() {
		super(new Item.Properties());
	}
}
