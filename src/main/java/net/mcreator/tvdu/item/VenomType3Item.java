package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VenomType3Item extends Item {
	public VenomType3Item() {
		super(new Item.Properties());
	}
}
