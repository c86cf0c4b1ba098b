package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VenomType4Item extends Item {
	public VenomType4Item() {
		super(new Item.Properties());
	}
}
