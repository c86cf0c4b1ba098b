/*
 * A plain item with default properties and no behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class BeastOriginalCreationSpellPageItem extends Item {
	public BeastOriginalCreationSpellPageItem() {
		super(new Item.Properties());
	}
}
