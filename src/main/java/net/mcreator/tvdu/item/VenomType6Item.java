package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VenomType6Item extends Item {
	public VenomType6Item() {
		super(new Item.Properties());
	}
}
