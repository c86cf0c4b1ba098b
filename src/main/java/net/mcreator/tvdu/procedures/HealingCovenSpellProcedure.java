/*
 * For a server player, casts the coven incantation "salus sodalitati meae" after the blocked
 * check, the casting animation and ExpressionCasting's chance to take over.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class HealingCovenSpellProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;

		CastingEffects.animate(entity, false);

		// When intercept returns true it has taken the cast and holds a callback that reruns this
		// method from the start.
		if (ExpressionCasting.intercept(entity, () ->
				HealingCovenSpellProcedure.execute(world, x, y, z, entity))) return;

		if (!(entity instanceof ServerPlayer p)) return;
		CovenMagic.cast(p, "salus sodalitati meae");
	}

}
