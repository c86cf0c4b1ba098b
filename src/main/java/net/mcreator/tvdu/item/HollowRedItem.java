/*
 * A plain item built with 1 passed to m_41487_ and no overridden behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class HollowRedItem extends Item {
	public HollowRedItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
