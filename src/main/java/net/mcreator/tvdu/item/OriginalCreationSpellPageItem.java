/*
 * Item with bare Item.Properties and no overridden hooks at all.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class OriginalCreationSpellPageItem extends Item {
	public OriginalCreationSpellPageItem() {
		super(new Item.Properties());
	}
}
