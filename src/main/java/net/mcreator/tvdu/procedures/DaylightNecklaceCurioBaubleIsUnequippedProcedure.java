/*
 * Stores false under the "daylight" key in an entity's persistent data, and ignores a null entity.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class DaylightNecklaceCurioBaubleIsUnequippedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128379_("daylight", false);
	}
}
