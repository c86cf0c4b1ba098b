package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VenomType2Item extends Item {
	public VenomType2Item() {
		super(new Item.Properties());
	}
}
