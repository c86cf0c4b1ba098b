/*
 * Its execute method accepts an entity and performs no action.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class TempusPraecipitareProcedure {

	public static void execute(Entity entity) {
	}
}
