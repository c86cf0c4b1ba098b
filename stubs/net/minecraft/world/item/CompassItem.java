// Stand-in for Minecraft's CompassItem (not the real one): a compass; lodestone tracking is not checked (no points of interest), so its tags are kept as written.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CompassItem extends Item {
	public CompassItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return stack.m_41783_() != null && (stack.m_41783_().m_128441_("LodestoneDimension") || stack.m_41783_().m_128441_("LodestonePos")) || super.m_5812_(stack);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
	}
}
