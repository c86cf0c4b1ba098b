/*
 * A plain item built with 1 passed to m_41487_ and no other behaviour.
 */
package net.mcreator.tvdu.item;

import net.minecraft.world.item.Item;

public class InaduGrimorieItem extends Item {
	public InaduGrimorieItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
