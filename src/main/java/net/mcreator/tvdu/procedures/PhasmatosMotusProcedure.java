/*
 * Entry point for Motus: an expression intercept may take over with this method as its replay.
 * Mobs cast through MobCombatSpells, and every other entity goes to MotusMagic.cast.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.MotusMagic;
import net.mcreator.tvdu.mob.MobCombatSpells;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class PhasmatosMotusProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity instanceof Mob living) {
			MobCombatSpells.cast(living, "motus");
			return;
		}
		MotusMagic.cast(entity);
	}
}
