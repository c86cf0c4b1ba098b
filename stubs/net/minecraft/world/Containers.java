// Stand-in for Minecraft's Containers (not the real one): drops a container's items into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
	public static void m_19002_(Level level, BlockPos pos, Container container) {
		for (int i = 0; i < container.m_6643_(); i++)
			m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
	}

	public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
		// The width is fixed at 0.25 here, whereas the game reads it from the item entity type;
		// for items that value is also 0.25.
		double width = 0.25;
		double spread = 1.0 - width;
		double half = width / 2.0;
		double px = Math.floor(x) + level.f_46441_.m_188500_() * spread + half;
		double py = Math.floor(y) + level.f_46441_.m_188500_() * spread;
		double pz = Math.floor(z) + level.f_46441_.m_188500_() * spread + half;
		while (!stack.m_41619_()) {
			ItemEntity item = new ItemEntity(level, px, py, pz, stack.m_41620_(level.f_46441_.m_188503_(21) + 10));
			item.m_20334_(level.f_46441_.m_216328_(0.0, 0.11485000171139836), level.f_46441_.m_216328_(0.2, 0.11485000171139836), level.f_46441_.m_216328_(0.0, 0.11485000171139836));
			level.m_7967_(item);
		}
	}
}
