/*
 * Works only from the capability values: it needs magic not blocked, witch of at least 1,
 * witchlevel of at least 3 and a magic lock of exactly 0.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;

// Pressing the Pain Infliction key only sets the pain infliction flag.
public class PainInflictionOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		// OthersideSystem.magicBlocked is called before the null check, so it receives the entity
		// as passed, even null.
		if (OthersideSystem.magicBlocked(entity))
			return;
		if (entity == null)
			return;
		// Without the capability, a default PlayerVariables is read, and ifPresent below writes
		// nothing.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 3)
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.paininfliction = true;
				capability.markSyncDirty();
			});
		}
	}
}
