package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The cast opening every spell procedure shares: the blocked check, the animation and the
 * expression hand-over. Nothing in the code says what this spell does past that point.
 */
public class FrugiferProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
	}
}
