/*
 * Returns the entity's display name as plain text, or "" when null.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class RendernameProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return (entity.getDisplayName().getString());
	}
}
