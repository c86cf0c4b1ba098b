/*
 * Sets bloodline 2 on the entity's player variables, then gates each trait and species bonus on
 * its own RarityConfig.chance call under "traits" or "species". Every write goes through
 * getCapability(...).ifPresent and then markSyncDirty, so an entity without the capability is left
 * as it was. The witch stat block runs last because it reads the witch value that the bonus rolls
 * just before it may have set.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineLabonairProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 2;
			capability.markSyncDirty();
		});
		if (RarityConfig.chance("traits", "labonair.twin")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.twin = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "labonair.doppelganger")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.doppelganger = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "labonair.firstBorn")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.firstborn = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("species", "labonair.witchBonus")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witch = 1;
				capability.markSyncDirty();
			});
			// The loophole roll is nested in the witch bonus, so witch reaches 2 only after being
			// set to 1 earlier in this same call.
			if (RarityConfig.chance("species", "labonair.loopholeIfWitchBonus")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 2;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("species", "labonair.werewolfBonus")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.werewolf = 1;
				// Fur colour, venom type and fang type take m_216271_ draws with bounds 1–4, 1–7
				// and 1–2.
				capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
				capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
				capability.fangtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
				capability.markSyncDirty();
			});
		}
		// If the capability is missing, orElseGet reads a new PlayerVariables, and the ifPresent
		// below writes nothing. The test is >= 1, so witch 1 or 2 from the rolls above, or any
		// positive value already stored, enters.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// magicmax is added to, not replaced: a stored 1000 plus a draw of 700 becomes
				// 1700, so repeated calls keep stacking.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 500, 1500);
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 0, 2);
				capability.witchlevelsacrificial = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.witchleveldark = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.magicregen = 0.75;
				capability.markSyncDirty();
			});
		}
	}
}
