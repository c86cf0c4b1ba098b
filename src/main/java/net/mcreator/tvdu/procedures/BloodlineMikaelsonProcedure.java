/*
 * Sets bloodline 3, rolls Mikaelson traits and a nested witch, loophole and wolf chain through
 * RarityConfig.chance, then may convert the entity to bloodline 4 using "hagen" keys. Each write
 * goes through getCapability(...).ifPresent plus markSyncDirty. Later checks read values written
 * earlier in the same call, so order matters: firstborn is rolled before the witch block that
 * tests it, and witch before the hagen branch compares it with 2.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BloodlineMikaelsonProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 3;
			capability.markSyncDirty();
		});
		if (RarityConfig.chance("traits", "mikaelson.ancientBloodline")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.ancientbloodline = true;
				capability.markSyncDirty();
			});
			// Only a Player gets the chat line, and only when m_5776_ on its level returns false;
			// any other entity gets the flag silently.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Ancient blood flows through your veins..."), false);
		}
		if (RarityConfig.chance("traits", "mikaelson.darkSoul")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.darksoul = true;
				capability.markSyncDirty();
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Your were born without the light in your eyes, your soul is dark..."), false);
		}
		if (RarityConfig.chance("traits", "mikaelson.twin")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.twin = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "mikaelson.doppelganger")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.doppelganger = true;
				capability.markSyncDirty();
			});
		}
		if (RarityConfig.chance("traits", "mikaelson.firstBorn")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.firstborn = true;
				capability.markSyncDirty();
			});
		}
		// The witch bonus, loophole and wolf rolls are nested, so werewolf 1 here needs all three
		// to pass, and a failed outer roll skips the inner ones.
		if (RarityConfig.chance("species", "mikaelson.witchBonus")) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witch = 1;
				capability.markSyncDirty();
			});
			if (RarityConfig.chance("species", "mikaelson.loopholeIfWitchBonus")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 2;
					capability.markSyncDirty();
				});
				if (RarityConfig.chance("species", "mikaelson.wolfIfLoophole")) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.werewolf = 1;
						// Werewolf look draws use bounds 1–3 for fur colour, 1–7 for venom and 1–2
						// for fang.
						capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
						capability.fangtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.markSyncDirty();
					});
				}
			}
		}
		// If the capability is missing, orElseGet reads a new PlayerVariables and the writes are
		// skipped; witch 1 or 2 from above both pass.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 400, 1200);
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 0, 3);
				capability.witchleveldark = Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
				capability.magicregen = 0.6;
				capability.markSyncDirty();
			});
			// A firstborn witch gets a second magicmax draw on top of the first, e.g. 500 stored +
			// 800 + 1000 = 2300.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 500, 1500);
					capability.markSyncDirty();
				});
			}
		}
		// Conversion overwrites bloodline 3 with 4 but keeps every trait rolled above.
		if (RarityConfig.chance("bloodlines", "mikaelson.hagenConversion")) {
			// Skipped when witch is exactly 2, so a loophole result is not lowered back to 1; for
			// any other value a passing roll sets 1.
			if (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 2) && RarityConfig.chance("species", "hagen.witchBonus")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 1;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = 4;
				capability.markSyncDirty();
			});
			if (RarityConfig.chance("traits", "hagen.firstBornBonus")) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.firstborn = true;
					capability.markSyncDirty();
				});
			}
			// These rerolls run whether or not the entity is a witch and replace the witchlevel
			// and witchleveldark draws from the witch block.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.witchleveldark = Mth.m_216271_(RandomSource.m_216327_(), 2, 5);
				capability.markSyncDirty();
			});
			// firstborn may come from either firstBorn roll, so a firstborn witch that converts
			// here collects three magicmax additions in one call.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 200, 2000);
					capability.markSyncDirty();
				});
			}
		}
	}
}
