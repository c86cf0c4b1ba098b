package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class PotionSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		switch (text) {
			case "aqua respiratio" -> AquaRespiratioProcedure.execute(world, x, y, z, entity);
			case "celeritas" -> CeleritasKintoProcedure.execute(world, x, y, z, entity);
			case "gravibus traditur" -> GravibusTraditurProcedure.execute(world, x, y, z, entity);
			case "igni nox" -> IgniNoxKintoProcedure.execute(world, x, y, z, entity);
			case "nocturna" -> NocturnaKintoProcedure.execute(world, x, y, z, entity);
			case "resistus kinto" -> ResistusKintoProcedure.execute(world, x, y, z, entity);
			case "resistus" -> ResistusKintoProcedure.execute(world, x, y, z, entity);
			case "saturus" -> SaturusKintoProcedure.execute(world, x, y, z, entity);
		}
	}
}
