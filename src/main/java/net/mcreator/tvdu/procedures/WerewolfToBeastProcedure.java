package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * A werewolf (2 to 4) takes the original stage WerewolftoOriginal would give it by witch value
 * (6 for witch 2, 7 for witch 3, 5 otherwise), and VampireToBeast then turns that stage into
 * its beast form (9, 10 or 11) with the beast bonuses.
 */
public class WerewolfToBeastProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		TvduModVariables.variables(entity).ifPresent(vars -> {
			vars.vampire = vars.witch == 2 ? 6 : vars.witch == 3 ? 7 : 5;
			vars.markSyncDirty();
		});
		VampireToBeastProcedure.execute(world, x, y, z, entity);
	}
}
