package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VenomType5Item extends Item {
	public VenomType5Item() {
		super(new Item.Properties());
	}
}
