package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class MuseSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		switch (text) {
			case "caeli" -> PhasmatosGratasIgnisCaeliProcedure.execute(world, x, y, z, entity);
			case "idoti" -> IdotiProcedure.execute(world, x, y, z, entity);
			case "nri" -> NriNriProcedure.execute(world, x, y, z, entity);
			case "sinu" -> SinuAgbaraOpoloProcedure.execute(entity);
		}
	}
}
