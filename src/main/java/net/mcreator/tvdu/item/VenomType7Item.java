package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VenomType7Item extends Item {
	public VenomType7Item() {
		super(new Item.Properties());
	}
}
