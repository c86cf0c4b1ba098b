/*
 * A plain item with default properties and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class KolGrimoirePageItem extends Item {
	public KolGrimoirePageItem() {
		super(new Item.Properties());
	}
}
