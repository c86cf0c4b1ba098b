package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * A magic-linked witch regenerates into the pool shared with the linked partner instead of into
 * her own magic.
 */
public class LinkedToMagicProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		ConjunctioMagic.regenerate(entity);
	}
}
