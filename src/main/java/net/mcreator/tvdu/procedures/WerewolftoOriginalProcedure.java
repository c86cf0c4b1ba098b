/*
 * Converts an entity's werewolf value in its TvduModVariables player capability into a vampire
 * value, and adds stat bonuses along the way. A single static method first rolls a new mboost. It
 * then branches on werewolf and, for werewolf values 2 to 4, on witch. Each matching branch sets
 * vampire and magiclock and adds drawn amounts to hp, dmg, arm and speed, while the witch 2 and 3
 * branches also fold mboost into magicmax and magicaddup. Each field is written inside its own
 * ifPresent lambda followed by markSyncDirty, while reads go through orElseGet on a fresh lookup.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * Holds no state of its own; all data lives in the capability reached through the entity passed to
 * execute.
 */
public class WerewolftoOriginalProcedure {

	/**
	 * No branch writes werewolf or witch, so the path taken is fixed by their values at entry. The
	 * method returns nothing, and its only effects are the capability writes.
	 */
	public static void execute(Entity entity) {
		// A null entity leaves everything untouched, including mboost.
		if (entity == null) return;
		double maxmagicboost = 0;

		// Rolled first and unconditionally, so mboost changes even when werewolf matches no
		// branch. The witch 2 and 3 branches read this new value, so a draw of 4000 here is what
		// they later add to magicmax and magicaddup. The draw uses bounds 3500 and 5000 through
		// Mth.m_216271_ on a fresh RandomSource.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.mboost = Mth.m_216271_(RandomSource.m_216327_(), 3500, 5000);
			capability.markSyncDirty();
		});

		// Selects werewolf values from 2 to 4 inclusive; 1 and 5 fall to the later branch, and any
		// other value, such as 0 or 6, leaves only the new mboost. When the entity has no
		// capability, orElseGet supplies a new PlayerVariables, so these tests run against its
		// defaults while every ifPresent write is skipped.
		if ((((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2)

				&& (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf <= 4)))) {
			// A witch value below 1 takes the outer else, which applies the same writes as witch
			// 1: vampire 5, magiclock 1, stat increases and no magic changes.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1)) {
				// witch 1 shares its result with the inner else, which catches any witch of at
				// least 1 other than 1, 2 or 3, for example 4.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 1) {
					// Every field gets its own ifPresent and markSyncDirty call, so the writes
					// happen one after another on the capability held by the entity.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampire = 5;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						capability.markSyncDirty();
					});
					// The right side reads the current hp through a second capability lookup and
					// adds a draw with bounds 35 and 55. For example, hp 20 plus a draw of 40
					// gives 60. Each stat step builds its own RandomSource, so hp, dmg, arm and
					// speed get separate draws.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
						capability.markSyncDirty();
					});
					// dmg, arm and speed each add a separate draw with bounds 7 and 10. For
					// example, dmg 3 plus a draw of 8 gives 11.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3) {
					// witch 3 sets vampire 7, the largest value this method writes.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampire = 7;
						capability.markSyncDirty();
					});
					// Only the witch 2 and witch 3 branches set magiclock to 0; every other branch
					// sets 1.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					// magicmax grows by the mboost rolled at the top, for example 1000 plus 4000
					// gives 5000.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
						capability.markSyncDirty();
					});
					// Must stay after the magicmax step, because it copies magicmax as read at
					// this point; with the example above, magiccurrent becomes 5000. The witch 3
					// branch is the only one that sets magiccurrent.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
						capability.markSyncDirty();
					});
					// magicaddup accumulates the same mboost, for example 200 plus 4000 gives
					// 4200, so repeated calls keep adding each new roll.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicaddup = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 2) {
					// witch 2 sets vampire 6 and receives the same magicmax and magicaddup
					// increases as witch 3. It leaves magiccurrent as it was, so afterwards
					// magiccurrent can sit below the raised magicmax.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampire = 6;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					// Reads the mboost rolled at the top, so the amount added here matches the
					// amount added to magicaddup just below.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicaddup = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
						capability.markSyncDirty();
					});
				} else {
					// Covers witch values of at least 1 other than 1, 2 and 3, and repeats the
					// witch 1 writes line for line. Editing one of these two blocks without the
					// other makes their results diverge.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampire = 5;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
				}
			} else {
				// Reached when werewolf is 2 to 4 and witch is below 1. The writes match the witch
				// 1 block.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vampire = 5;
					capability.markSyncDirty();
				});
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiclock = 1;
					capability.markSyncDirty();
				});
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
					capability.markSyncDirty();
				});
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.markSyncDirty();
				});
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.markSyncDirty();
				});
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.markSyncDirty();
				});
			}
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 5)) {
			// werewolf 1 or 5 sets vampire 4 with magiclock 1 and the usual stat increases,
			// whatever witch holds, since witch is never read on this path.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.vampire = 4;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.markSyncDirty();
			});
			// Same hp step as the other branches: the current hp plus a draw with bounds 35 and
			// 55.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
				capability.markSyncDirty();
			});
			// Last write of this branch. Like every write here, it is skipped when the entity
			// lacks the capability.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
				capability.markSyncDirty();
			});
		}
	}
}
