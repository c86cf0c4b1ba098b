/*
 * Returns true once the world-wide nexus value in the map variables reaches 10000 or more.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.level.LevelAccessor;

public class ShowNexusProcedure {
	public static boolean execute(LevelAccessor world) {
		return TvduModVariables.MapVariables.get(world).nexus >= 10000;
	}
}
