package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.magic.ChannelBindings;
import net.mcreator.tvdu.magic.SelfSiphoning;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class SelfSiphonOnKeyPressedProcedure {
	// PROCEDURE: releases a self channel binding, else begins a species siphon, else starts self siphoning.

	public static void execute(Entity entity) {
		// Other entities and client-side players are ignored.
		if (entity instanceof ServerPlayer player) {
			// Checks run in priority order; a true result means the key press was handled and
			// stops the later checks.
			if (ChannelBindings.selfRelease(player))
				return;
			if (SpeciesAbilities.beginSiphon(player, true))
				return;
			SelfSiphoning.start(player);
		}
	}
}
