/*
 * On a ServerLevel, passes the level's m_7654_() result to OthersideSystem.collapse; any other
 * LevelAccessor does nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.level.LevelAccessor;

public class SirelinePurgingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof net.minecraft.server.level.ServerLevel lvl) OthersideSystem.collapse(lvl.m_7654_());
	}
}
