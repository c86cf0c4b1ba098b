/*
 * Moves an entity whose player-variables vampire value is 1 through 7 to its matching later stage,
 * 8 to 11, raising hp, dmg, arm and speed by random amounts and setting magiclock. Control runs in
 * a fixed order: SirelineSystem.beforeTransformation takes a snapshot, mboost is rerolled, one
 * branch of the else-if chain edits the capability, and SirelineSystem.afterTransformation
 * receives the snapshot at the end. Stages 3, 6 and 7 also fold mboost into magicmax, magiccurrent
 * and magicaddup, and only stage 7 calls RedOakTransition.grow. Each capability block ends with
 * markSyncDirty.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.ritual.RedOakTransition;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class VampireToBeastProcedure {
	/**
	 * A null entity returns at once. A vampire value outside 1 to 7 changes only mboost, and both
	 * sireline hooks still run. A second call on the same entity leaves the stats alone, because
	 * stages 8 to 11 match no branch.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When entity.m_9236_().m_5776_() is true the method stops before the sireline snapshot,
		// so neither hook runs and no capability write happens on that path.
		if (entity.m_9236_().m_5776_())
			return;

		// Snapshot sireline state before modifying variables.
		double[] sireBefore = SirelineSystem.beforeTransformation(entity);

		double premy = 0;
		double premx = 0;
		double premz = 0;
		{
			// mboost is rolled from Mth.m_216271_ with bounds 5000 and 10000 before the branch
			// check, so it changes for every entity that passes the guards, whatever its vampire
			// value; the stage 3, 6 and 7 branches later read this new roll.
			double _setval = Mth.m_216271_(RandomSource.m_216327_(), 5000, 10000);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.mboost = _setval;
				capability.markSyncDirty();
			});
		}
		// Each condition reads vampire again through orElse, with a fresh PlayerVariables as the
		// fallback; because the chain is else-if, the value written inside a matched branch is
		// never tested by a later condition.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 1;
				// Each stat adds a new roll to the value read back through the capability, and
				// each of the four stats draws its own roll; for example hp 100 with a roll of 42
				// becomes 142.
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				// Stages 1 and 2 roll arm and speed with bounds 10 and 15, while stages 3 to 7 use
				// 10 and 12 for the same two stats.
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
				// Stage 1 moves to 8, the same target that stage 4 reaches below.
				capability.vampire = 8;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 2) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 15);
				capability.vampire = 9;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 3) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Stages 3, 6 and 7 set magiclock to 0, while stages 1, 2, 4 and 5 set it to 1.
				capability.magiclock = 0;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.vampire = 10;
				// magicmax grows by the mboost rolled at the top; for example magicmax 2000 with
				// mboost 7000 becomes 9000.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicmax + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElse(new TvduModVariables.PlayerVariables())).mboost;
				// magiccurrent is read after magicmax is written, so when the lookup returns this
				// same capability object it refills to the raised maximum, 9000 in the example
				// above.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicmax;
				// magicaddup keeps a running total of the mboost values added, growing by the same
				// 7000 in the example.
				capability.magicaddup = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicaddup + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 4) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				// Stage 4 also ends at 8 with magiclock 1, so it leaves the entity in the same
				// stage as stage 1; only the arm and speed roll bounds differ.
				capability.vampire = 8;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 5) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.vampire = 9;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 0;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				// Stage 6 ends at 10 like stage 3 and takes the same magic update.
				capability.vampire = 10;
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicmax + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicmax;
				capability.magicaddup = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicaddup + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 0;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				// Stage 7 alone goes to 11.
				capability.vampire = 11;
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicmax + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicmax;
				capability.magicaddup = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicaddup + (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.markSyncDirty();
			});
			// grow is called only for stage 7 and only after the capability block has written
			// stage 11 and marked it dirty.
			RedOakTransition.grow(entity);
		}

		// The snapshot array taken before any write is handed back here, after the branch has
		// finished; this call runs even when no branch matched, and then the only change since the
		// snapshot is the new mboost.
		SirelineSystem.afterTransformation(entity, sireBefore);
	}
}
