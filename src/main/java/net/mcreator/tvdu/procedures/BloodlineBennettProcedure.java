package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BloodlineBennettProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// The bloodline is written first, before any random roll, so it is set even when every
			// chance fails.
			double _setval = 5.0;
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = _setval;
				capability.markSyncDirty();
			});
		}

		// Traits
		if (RarityConfig.chance("traits", "bennett.ancientBloodline")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.ancientbloodline = _setval;
					capability.markSyncDirty();
				});
			}
			// The message is sent only from the server side, and only to players; other entities
			// still get the flag.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Ancient blood runs through your veins..."), false);
		}
		if (RarityConfig.chance("traits", "bennett.twin")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.twin = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "bennett.doppelganger")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.doppelganger = _setval;
					capability.markSyncDirty();
				});
			}
		}
		if (RarityConfig.chance("traits", "bennett.firstBorn")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.firstborn = _setval;
					capability.markSyncDirty();
				});
			}
		}

		// Species traits
		if (RarityConfig.chance("species", "bennett.psychicBonus")) {
			{
				// Psychic is set to 1 outright rather than added to.
				double _setval = 1.0;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychic = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// The bonus is added to the current energymax, read back through the capability,
				// so calling this twice stacks two bonuses; example: 100 plus a roll of 40 gives
				// 140. A missing capability reads as a default and the write is skipped.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax + Mth.m_216271_(RandomSource.m_216327_(), 10, 250);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.energymax = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// Witch status comes from earlier code; any value of 1 or more, including 2, counts.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1.0) {
			{
				// Adds a random 200 to 2500 on top of the existing magic maximum instead of
				// replacing it.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 200, 2500);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Replaces the witch level with a roll from 0 to 2, unlike magicmax which
				// accumulates.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 0, 2);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witchlevel = _setval;
					capability.markSyncDirty();
				});
			}
			{
				double _setval = 0.25;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicregen = _setval;
					capability.markSyncDirty();
				});
			}
			// A coin flip picks exactly one of the traditional or spirit levels; the other is left
			// unchanged.
			if (Math.random() < 0.5) {
				{
					double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witchleveltraditional = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				{
					double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witchlevelspirit = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
