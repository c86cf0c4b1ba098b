/*
 * Casts the Conjunctio spell for a server-side player unless ExpressionCasting intercepts the
 * call. Other entity types do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MagicaeConjunctioProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The callback re-runs this same procedure, so ExpressionCasting can cast it later.
		// Returning true here stops the immediate cast.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity instanceof ServerPlayer serverPlayer) {
			ConjunctioMagic.cast(serverPlayer);
		}
	}
}
