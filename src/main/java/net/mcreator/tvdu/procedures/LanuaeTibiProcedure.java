/*
 * Casts the wandering-soul spell through ReworkSpells for server players whose UUID string matches
 * one of two fixed values; all other entities and client-side calls do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.rework.ReworkSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class LanuaeTibiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Only the listed players may cast this spell
		if (entity instanceof ServerPlayer p)
			if (p.m_20149_().equals("00000000-0000-4000-8000-000000000001") || p.m_20149_().equals("00000000-0000-4000-8000-000000000002"))
				ReworkSpells.cast(p, "anima mea peregrinatur");
	}
}
