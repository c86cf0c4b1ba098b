/*
 * Handles the expression sleep key. It gates on canUse and the expression variable, runs the
 * expression eyes, then casts ParlorSpells.SLEEP for a server player. Target choice, cost and
 * cooldown all sit inside ParlorSpells.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.magic.ParlorSpells;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionSleepSpellOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!ExpressionSystem.canUse(entity))
			return;
		if (entity == null)
			return;
		// A missing capability yields a fresh PlayerVariables, whose default decides the gate. An
		// entity that passes but is not a ServerPlayer still runs the eyes yet casts nothing.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
			ExpressionEyeStuffProcedure.execute(world, entity);
			// The mod's sleep spell, with its own cost, cooldown and looked-at target.
			if (entity instanceof ServerPlayer _player)
				ParlorSpells.cast(_player, ParlorSpells.SLEEP);
		}
	}
}
