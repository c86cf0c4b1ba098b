/*
 * Returns the entity it receives unchanged, so a null entity yields null.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class RenderPlayerInPlayerPageProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		return entity;
	}
}
