/*
 * Picks a dark buff's magic cost from the caster's witch level and dark level; expression casting
 * can replace the level and waive the dark-level requirement, and strength costs more at each
 * tier.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;

public final class DarkBuffCosts {
	private DarkBuffCosts() {
	}

	public static int cost(Entity caster, boolean strength) {
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
		int level = (int) ExpressionCasting.witchLevel(caster, v.witchlevel);
		boolean expression = ExpressionCasting.enabled(caster);
		// Tiers are checked from highest down: level 3 with dark level 4 costs 450 for strength,
		// and unmatched combinations cost 0.
		if (level >= 8 && (expression || v.witchleveldark >= 7))
			return strength ? 1000 : 750;
		if (level == 4 && (expression || v.witchleveldark >= 5))
			return strength ? 650 : 500;
		if (level == 3 && (expression || v.witchleveldark >= 3))
			return strength ? 450 : 350;
		if (level == 2 && (expression || v.witchleveldark >= 3))
			return strength ? 250 : 200;
		if (level == 1 && (expression || v.witchleveldark >= 1))
			return 100;
		return 0;
	}
}
