/*
 * Passes a server-side player caster to Uncloaking.cast with the flag false, after the shared
 * null, blocked, animation and intercept gates.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.Uncloaking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class NuncTeRevelaboProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// Only ServerPlayer casters reach Uncloaking. This differs from the true-flag procedure
		// only in the flag it passes.
		if (entity instanceof ServerPlayer _serverPlayer) {
			Uncloaking.cast(_serverPlayer, false);
		}
	}
}
