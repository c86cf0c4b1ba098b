package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.Concentration;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

// Releasing the Pain Infliction key clears the pain infliction flag and its
// counter.
public class PainInflictionOnKeyReleasedProcedure {
	/**
	 * There is no magic-block or level check here, so a release clears the flag even when the
	 * press was refused.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.paininfliction = false;
			capability.paininflictioncounter = 0;
			capability.markSyncDirty();
		});
		// Clear any concentration the caster was holding.
		if (entity instanceof ServerPlayer sp)
			Concentration.clear(sp);
	}
}
