package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it. Its one route,
 * "resistus", is also routed to the Dark and Potion handlers, which run ResistusProcedure and
 * ResistusKintoProcedure; nothing in the code names an enchantment form of it, so this does
 * nothing.
 */
public class EnchantmentSpellsCalledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
	}
}
