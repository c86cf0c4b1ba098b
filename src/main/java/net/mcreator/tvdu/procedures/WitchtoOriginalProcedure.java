/*
 * Rolls mboost between 3500 and 5000, then adds stat gains to an entity's player variables, and
 * only witch 3 also gets magic changes. Reads fall back to a default PlayerVariables and writes go
 * through ifPresent, so an entity without variables is left unchanged. Every path adds independent
 * rolls of 35 to 55 to hp and 7 to 10 to dmg, arm and speed, then calls markSyncDirty. Every witch
 * value other than 3, including values below 1, ends the same way: vampire 4 and magiclock 1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class WitchtoOriginalProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double i = 0;
		TvduModVariables.variables(entity).ifPresent(vars -> {
			// Both bounds are inclusive. Storing mboost first lets the witch 3 branch read this
			// roll.
			vars.mboost = Mth.nextInt(RandomSource.create(), 3500, 5000);
			vars.markSyncDirty();
		});
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 1) {
				TvduModVariables.variables(entity).ifPresent(vars -> {
					vars.vampire = 4;
					vars.magiclock = 1;
					// hp 100 with a roll of 50 becomes 150, and each stat draws from its own new
					// RandomSource.
					vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 35, 55);
					vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.markSyncDirty();
				});
			} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 2) {
				TvduModVariables.variables(entity).ifPresent(vars -> {
					vars.vampire = 4;
					vars.magiclock = 1;
					vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 35, 55);
					vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.markSyncDirty();
				});
			} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 3) {
				TvduModVariables.variables(entity).ifPresent(vars -> {
					// Only witch 3 gets vampire 6 and magiclock 0, and only this branch touches
					// the magic values.
					vars.vampire = 6;
					vars.magiclock = 0;
					vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 35, 55);
					vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 7, 10);
					// magicmax is replaced, not raised, so it can drop: an old max of 9000 with
					// mboost 4000 becomes 4000.
					vars.magicmax = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
					// This is assigned after magicmax so that the fresh read picks up the new
					// value, filling current to the new maximum, 4000 in the example.
					vars.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
					// magicaddup still adds mboost, so it keeps growing even when magicmax
					// shrinks.
					vars.magicaddup = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup
							+ (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).mboost;
					vars.markSyncDirty();
				});
			} else {
				// witch values above 3 land here and get the same result as witch 1 and 2.
				TvduModVariables.variables(entity).ifPresent(vars -> {
					vars.vampire = 4;
					vars.magiclock = 1;
					vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 35, 55);
					vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 7, 10);
					vars.markSyncDirty();
				});
			}
		} else {
			// witch below 1, including the default 0 read when variables are missing, also gets
			// the base outcome, though the write itself is skipped when variables are absent.
			TvduModVariables.variables(entity).ifPresent(vars -> {
				vars.vampire = 4;
				vars.magiclock = 1;
				vars.hp = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).hp + Mth.nextInt(RandomSource.create(), 35, 55);
				vars.dmg = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).dmg + Mth.nextInt(RandomSource.create(), 7, 10);
				vars.arm = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).arm + Mth.nextInt(RandomSource.create(), 7, 10);
				vars.speed = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).speed + Mth.nextInt(RandomSource.create(), 7, 10);
				vars.markSyncDirty();
			});
		}
	}
}
