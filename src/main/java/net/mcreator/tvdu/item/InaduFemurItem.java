/*
 * A plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class InaduFemurItem extends Item {
	public InaduFemurItem() {
		super(new Item.Properties());
	}
}
