package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class XenonSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		switch (text) {
			case "schrecklichen" -> SchrecklichenProcedure.execute(world, x, y, z, entity);
			case "umwandlung" -> UmwandlungProcedure.execute(world, x, y, z, entity);
			case "von asche zu knochen" -> CanaliculatioSanguinisProcedure.execute(world, x, y, z, entity);
		}
	}
}
