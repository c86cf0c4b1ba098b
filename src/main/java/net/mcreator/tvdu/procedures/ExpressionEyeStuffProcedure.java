/*
 * Briefly turns on the caster's expressioneyes flag. After the shared blocked, animation and
 * expression-intercept steps, it sets the flag and asks SpellCleanup to clear it again after a
 * delay of 25. Both changes call markSyncDirty on the capability.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionEyeStuffProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// An intercepted call stops here; the callback reruns the whole method, including the
		// blocked and animation steps.
		if (ExpressionCasting.intercept(entity, () -> execute(world, entity)))
			return;
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.expressioneyes = true;
			capability.markSyncDirty();
		});
		SpellCleanup.schedule(entity, 25, () -> entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.expressioneyes = false;
			capability.markSyncDirty();
		}));
	}
}
