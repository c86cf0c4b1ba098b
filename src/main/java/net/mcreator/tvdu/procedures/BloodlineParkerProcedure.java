/*
 * Sets bloodline 6, rolls traits and a siphoner bonus through RarityConfig.chance, applies witch
 * stats, and may convert the entity to bloodline 7 using "saltzman" keys. Every write goes through
 * getCapability(...).ifPresent and markSyncDirty, and each check reads what earlier steps wrote in
 * the same call.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineParkerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 6;
			capability.markSyncDirty();
		});
		if (RarityConfig.chance("traits", "parker.twin")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.twin = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "parker.doppelganger")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.doppelganger = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "parker.firstBorn")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.firstborn = true;
				capability.markSyncDirty();
			});
		}
		// The siphoner bonus sets witch straight to 3, which then passes the >= 1 test below.
		if (RarityConfig.chance("species", "parker.siphonerBonus")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witch = 3;
				capability.markSyncDirty();
			});
		}
		// If the capability is missing, orElseGet reads a new PlayerVariables and the ifPresent
		// writes do nothing.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Adds a draw with bounds 200–500 to the stored magicmax, e.g. 300 stored + 250 =
				// 550.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 0, 2);
				capability.magicregen = 0.25;
				capability.witchlevelspirit = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.markSyncDirty();
			});
			// A second route to witch 3, open only to entities already counted as witches; a witch
			// already at 3 stays at 3.
			if (RarityConfig.chance("species", "parker.siphonerIfWitch")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 3;
					capability.markSyncDirty();
				});
			}
		}
		// Conversion replaces bloodline 6 with 7 and keeps earlier traits; its siphoner and twin
		// rolls only set values and never clear them.
		if (RarityConfig.chance("bloodlines", "parker.saltzmanConversion")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = 7;
				capability.markSyncDirty();
			});
			if (RarityConfig.chance("species", "saltzman.siphonerBonus")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 3;
					capability.markSyncDirty();
				});
			}
			if (RarityConfig.chance("traits", "saltzman.twin")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.twin = true;
					capability.markSyncDirty();
				});
			}
			// witchlevel and witchlevelspirit are rerolled here even for non-witches, replacing
			// the draws from the witch block.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.witchlevelspirit = Mth.m_216271_(RandomSource.m_216327_(), 2, 4);
				capability.markSyncDirty();
			});
		}
	}
}
