/*
 * Empties seven linked-name string fields in one entity's player-variables capability and calls
 * markSyncDirty; a null entity returns at once, and the entity is passed in directly rather than
 * through a command selector.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ResetStringItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.lifelinkedname = "";
			capability.sireline = "";
			capability.sirelinetemp = "";
			capability.playermagiclink = "";
			capability.sire = "";
			capability.immortallinkname = "";
			capability.mergingplayer = "";
			capability.markSyncDirty();
		});
	}
}
