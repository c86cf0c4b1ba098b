/*
 * Toggles vampire ripping for the entity, passing true where HeartripOnKeyPressedProcedure passes
 * false.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.world.entity.Entity;

public class HeadRipOnKeyPressedProcedure {

	public static void execute(Entity entity) {
		VampireRipping.toggle(entity, true);
	}

}
