package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The plain respawn, run when no vampire transition or werewitch return takes the respawn over.
 * Nothing in the code says what it does beyond that, so it changes nothing.
 */
public class RespawnafterDeathProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
	}
}
