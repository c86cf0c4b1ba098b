/*
 * Gates a revival spell on the grimoire commitment for this procedure's name, then lets
 * ResuscitationSystem carry out the cast for a ServerPlayer. For any other entity the method ends
 * after the check.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.remains.ResuscitationSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CoeurBlesseBattreAvecMwenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!SpellCommitment.requireProcedure(entity, "CoeurBlesseBattreAvecMwenProcedure"))
			return;
		// The revival itself is handled by ResuscitationSystem.
		if (entity instanceof ServerPlayer _player)
			ResuscitationSystem.cast(_player);
	}
}
