/*
 * Returns the group name that Groups gives for the entity, unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.world.entity.Entity;

public class RenderCovenProcedure {
	public static String execute(Entity entity) {
		return Groups.name(entity);
	}
}
