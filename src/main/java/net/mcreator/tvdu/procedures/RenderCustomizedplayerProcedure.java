/*
 * Returns the given entity unchanged; a null argument yields null.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class RenderCustomizedplayerProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		return entity;
	}
}
