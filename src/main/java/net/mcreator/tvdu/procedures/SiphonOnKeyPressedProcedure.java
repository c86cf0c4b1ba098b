/*
 * Routes the siphon key press: a server player is offered to four siphon handlers in order, and
 * the first that returns true ends the press; otherwise a witch value of 3 sets siphoningothers
 * and starts touch siphoning.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.magic.EnchantmentSiphoning;
import net.mcreator.tvdu.magic.TouchSiphoning;
import net.mcreator.tvdu.mob.SupernaturalVenom;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sacrifice.SacrificeSpells;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SiphonOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Other entities skip these handlers but still reach the witch check below.
		if (entity instanceof ServerPlayer player) {
			if (DarkObjects.siphon(player))
				return;
			if (EnchantmentSiphoning.siphon(player))
				return;
			if (SupernaturalVenom.siphon(player))
				return;
			if (SacrificeSpells.siphon(player))
				return;
		}
		// Without the capability, orElseGet reads a fresh default object, and ifPresent below
		// changes nothing.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3) {
			{
				final boolean _newVal = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.siphoningothers = _newVal;
					capability.markSyncDirty();
				});
			}
			// Starts drawing from the looked-at entity; the player tick moves the magic.
			if (entity instanceof ServerPlayer player)
				TouchSiphoning.start(player);
		}
	}
}
