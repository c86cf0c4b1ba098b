package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Starts remote vision by invoking {@link StartRemoteVisionProcedure}.
 */
public class VisionsProcTriggerProcedure {
	public static void execute(Entity entity) {
		// A null entity returns before StartRemoteVisionProcedure is reached.
		if (entity == null)
			return;
		StartRemoteVisionProcedure.execute(entity);
	}
}
