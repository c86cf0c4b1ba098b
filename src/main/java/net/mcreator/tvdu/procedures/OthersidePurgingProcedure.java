/*
 * Collapses the Otherside for the server owning the given level; a client-side world does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class OthersidePurgingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel level)
			OthersideSystem.collapse(level.m_7654_());
	}
}
