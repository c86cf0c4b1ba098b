package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.BloodPurification;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PurgaHuncSanguinemLineaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Only a server-side player casts; the lineage form purifies Mikaelson or Bennett blood.
		if (entity instanceof ServerPlayer player)
			BloodPurification.cast(player, true);
	}
}
