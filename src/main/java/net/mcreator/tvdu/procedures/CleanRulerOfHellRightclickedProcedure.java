/*
 * Right-click entry point that passes the entity's own level and the entity to
 * ClearHellRulerProcedure. A null entity does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CleanRulerOfHellRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		LevelAccessor world = entity.m_9236_();
		ClearHellRulerProcedure.execute(world, entity);
	}
}
