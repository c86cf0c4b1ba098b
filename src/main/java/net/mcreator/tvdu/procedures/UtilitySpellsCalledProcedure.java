package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class UtilitySpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		switch (text) {
			case "hic mundus conservandus est" -> AscendantCreationSpellProcedure.execute(world, x, y, z, entity);
			// Opens the hands of those around: the dropsy spell, which makes them drop what they hold.
			case "manus aperi" -> DropsySpellProcedure.execute(world, x, y, z, entity);
			case "occulta tutela" -> OccultaTutelaProcedure.execute(world, x, y, z, entity);
			case "salus sodalitati meae" -> HealingCovenSpellProcedure.execute(world, x, y, z, entity);
		}
	}
}
