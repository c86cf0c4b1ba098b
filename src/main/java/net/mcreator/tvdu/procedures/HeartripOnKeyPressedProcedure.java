/*
 * Toggles vampire ripping for the entity, passing false where HeadRipOnKeyPressedProcedure passes
 * true.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.world.entity.Entity;

public class HeartripOnKeyPressedProcedure {

	public static void execute(Entity entity) {
		VampireRipping.toggle(entity, false);
	}

}
