/*
 * Turns an entity that SiphonerBloodlines accepts into a siphoner (witch value 3), adds a random
 * maximum-magic bonus and runs StartPlayerInformationProcedure.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SiphonerBloodlines;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SelectSiphonerProcedure {
	// PROCEDURE: makes an eligible entity a siphoner once and raises their maximum magic.

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!SiphonerBloodlines.eligible(entity))
			return;
		TvduModVariables.PlayerVariables variables = OthersideSystem.vars(entity);
		// This guard turns repeat calls into no-ops, so the bonus lands once; for example,
		// magicmax 100 plus a roll of 300 becomes 400 and stays there.
		if (variables.witch == 3.0)
			return;
		variables.witch = 3.0;
		variables.magicmax += Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
		variables.markSyncDirty();
		StartPlayerInformationProcedure.execute(entity);
	}
}
