/*
 * Item with m_41487_(1) on its properties and no overridden hooks.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class PapaTundeBladeItem extends Item {
	public PapaTundeBladeItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
