/*
 * Plain item using default Item.Properties, with no hooks overridden.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class PearlItem extends Item {
	public PearlItem() {
		super(new Item.Properties());
	}
}
