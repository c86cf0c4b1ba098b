/*
 * Rolls a fresh mboost, then raises an entity's player variables according to its witch value, and
 * for witch 2 also its werewolf value. Every read goes through TvduModVariables.variables with a
 * default PlayerVariables fallback, while every write goes through ifPresent, so an entity without
 * variables gets no changes at all. Each branch that matches adds independently rolled gains to
 * hp, dmg, arm and speed, sets vampire and magiclock, and calls markSyncDirty after writing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class WitchToBeastProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double i = 0;
		TvduModVariables.variables(entity).ifPresent(vars -> {
			// Mth.nextInt includes both bounds, so mboost is 5000 to 10000. It is stored before
			// the branches so that the magicmax and magicaddup sums below read this new roll.
			vars.mboost = Mth.nextInt(RandomSource.create(), 5000, 10000);
			vars.markSyncDirty();
		});
		// witch values below 1 or above 3 match no branch, which leaves only the new mboost.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 1) {
				TvduModVariables.variables(entity).ifPresent(vars -> {
					vars.magiclock = 1;
					// Each stat gets its own RandomSource and roll. With hp 100 and a roll of 42,
					// hp becomes 142, and dmg, arm and speed each gain 10 to 12.
					vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 40, 45);
					vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 10, 12);
					vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 10, 12);
					vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 10, 12);
					vars.vampire = 8;
					vars.markSyncDirty();
				});
			} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 2) {
				// werewolf 0, 1 or 5 falls to the else branch below, which gives the same result
				// as witch 1. Values 2, 3 or 4 get the larger change, and any other werewolf value
				// changes nothing here.
				if (!((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 0
						|| (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 1
						|| (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 5)) {
					if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 2
							|| (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 3
							|| (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 4) {
						TvduModVariables.variables(entity).ifPresent(vars -> {
							vars.magiclock = 0;
							vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 40, 45);
							vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 10, 12);
							vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 10, 12);
							vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 10, 12);
							vars.vampire = 11;
							// magicmax grows by mboost, so 2000 plus a roll of 6000 gives 8000.
							// magiccurrent is assigned after this so that its fresh read sees the
							// raised maximum and is refilled to 8000.
							vars.magicmax = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
									+ (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
							vars.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
							// magicaddup keeps a running total by adding the same mboost.
							vars.magicaddup = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup
									+ (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
							vars.markSyncDirty();
						});
					}
				} else {
					TvduModVariables.variables(entity).ifPresent(vars -> {
						vars.magiclock = 1;
						vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 40, 45);
						vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 10, 12);
						vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 10, 12);
						vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 10, 12);
						vars.vampire = 8;
						vars.markSyncDirty();
					});
				}
			} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3) {
				TvduModVariables.variables(entity).ifPresent(vars -> {
					vars.magiclock = 0;
					vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 40, 45);
					vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 10, 12);
					vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 10, 12);
					vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 10, 12);
					vars.vampire = 10;
					// witch 3 raises magicmax and magicaddup by mboost as the werewolf case does,
					// but it leaves magiccurrent as it was, so current may sit below the new
					// maximum.
					vars.magicmax = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
					vars.magicaddup = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup
							+ (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
					vars.markSyncDirty();
				});
			}
		}
	}
}
