package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class VisionGiverItem extends Item {
	public VisionGiverItem() {
		super(new Item.Properties());
	}
}
