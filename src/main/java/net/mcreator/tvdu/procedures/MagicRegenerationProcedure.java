/*
 * Runs one magic regeneration step and, for players whose witch value is 3, a periodic random
 * drain. Every read and write goes through the PLAYER_VARIABLES capability, and each write marks
 * it for sync. Entities held by SacrificeSystem, and those whose regeneration ConjunctioMagic
 * takes over, skip both parts. The drain counter moves once per call, so how often callers run
 * this sets the drain pace.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.magic.MuseMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.social.GroupBonuses;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MagicRegenerationProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// A held entity gets neither regeneration nor the drain below, and ConjunctioMagic is
		// never consulted for it.
		if (SacrificeSystem.held(entity))
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		// When ConjunctioMagic.regenerate returns true, the normal regeneration and the witch-3
		// drain are both skipped for this call.
		if (ConjunctioMagic.regenerate(entity))
			return;
		// Regeneration needs magiclock 0 and current below max. The sum is capped at max, so current
		// 95, max 100, regen 10 gives 100. An inspired Muse regenerates 1.5 times as fast, and
		// each nearby coven member adds 5%.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// The base magicregen goes through MuseMagic first, and GroupBonuses then adjusts
				// that result before it is added to current magic.
				capability.magiccurrent = Math.min((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
						+ GroupBonuses.regeneration(entity, MuseMagic.regeneration(entity, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicregen)),
						(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax);
				capability.markSyncDirty();
			});
		}
		// The counter only moves for witch 3 with vampire 0. For every other combination it
		// neither advances nor resets.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire == 0) {
			// The counter rises by one per call from 0 to 5000, and the call that finds it at 5000
			// resets it. A drain roll therefore happens once every 5001 calls.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siphonermagicdrop >= 5000) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.siphonermagicdrop = 0;
					capability.markSyncDirty();
				});
				// Half of the rolls subtract a random amount, drawn with bounds 1 and 100, from
				// current magic. The other half only reset the counter.
				if (Math.random() < 0.5) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
								- Mth.m_216271_(RandomSource.m_216327_(), 1, 100);
						capability.markSyncDirty();
					});
				}
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.siphonermagicdrop = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siphonermagicdrop + 1;
					capability.markSyncDirty();
				});
			}
		}
	}
}
