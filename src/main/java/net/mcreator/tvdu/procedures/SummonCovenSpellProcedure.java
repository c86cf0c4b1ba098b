/*
 * A blocked entity stops the coven summon. Otherwise the casting animation plays, and
 * ExpressionCasting may take over with a callback that reruns execute, repeating both steps,
 * before CovenMagic casts for a server player.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SummonCovenSpellProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity,
				() -> execute(world, x, y, z, entity)))
			return;
		if (entity instanceof ServerPlayer p)
			CovenMagic.cast(p, "veni ad me coetus meus");
	}
}
