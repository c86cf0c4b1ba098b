package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

/**
 * A plain item with default properties that overrides nothing from Item.
 */
public class GoldLinkItem extends Item {
	public GoldLinkItem() {
		super(new Item.Properties());
	}
}
