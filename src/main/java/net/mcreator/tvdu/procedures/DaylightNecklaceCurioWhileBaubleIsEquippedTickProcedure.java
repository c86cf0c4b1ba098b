/*
 * Each call sets the entity's persistent "daylight" flag to true when the string of
 * entity.m_5446_() equals the stack's "owner" tag, and to false otherwise; a null entity changes
 * nothing.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DaylightNecklaceCurioWhileBaubleIsEquippedTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.m_5446_().getString()).equals((itemstack.m_41784_().m_128461_("owner")))) {
			entity.getPersistentData().m_128379_("daylight", true);
		} else {
			entity.getPersistentData().m_128379_("daylight", false);
		}
	}
}
