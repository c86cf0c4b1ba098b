/*
 * Raises an entity's vampire stage value and its stats, reading and writing only the
 * PLAYER_VARIABLES capability. execute first stores a fresh mboost draw, then branches once on the
 * current vampire value. Stages 1 and 2 become 4 and 5, each setting magiclock to 1 and adding
 * random amounts to hp, dmg, arm and speed. Stage 3 becomes 6, clearing magiclock, adding mboost
 * to magicmax and magicaddup and setting magiccurrent to the new magicmax. Any other vampire value
 * leaves everything but mboost unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * Holds one static procedure and no state.
 */
public class VampiretoOriginalProcedure {
	/**
	 * Returns on a null entity. When the entity has no PLAYER_VARIABLES capability, every
	 * ifPresent write is skipped, so the call changes nothing.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double boost = 0;
		// mboost is written before the branch, so the stage 3 path adds this new draw, not an
		// earlier one, to magicmax and magicaddup. Mth.m_216271_ gets a new
		// RandomSource.m_216327_() on each call, with bounds 1000 and 5000.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.mboost = Mth.m_216271_(RandomSource.m_216327_(), 1000, 5000);
			capability.markSyncDirty();
		});
		// Each else-if test reads vampire once and exactly one branch runs, so the vampire write
		// at the end of a branch cannot trigger a second branch in the same call.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// Each stat update re-reads its field through getCapability and adds a fresh draw,
				// so hp 20 with a draw of 35 becomes 55. The bounds are 30 and 40 for hp, and 5
				// and 10 for dmg, arm and speed.
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 30, 40);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// Stage 1 maps to 4; this write comes last in the branch.
				capability.vampire = (double) 4;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2) {
			// Stage 2 repeats the stage 1 steps with the same bounds, ending at 5 instead of 4.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 30, 40);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.vampire = (double) 5;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3) {
			// Stage 3 sets magiclock to 0 rather than 1, and it is the only stage that changes the
			// magic fields.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiclock = 0;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// magicmax gains the mboost just drawn, so 100 plus 2500 gives 2600. This must
				// come before the next step, which copies magicmax into magiccurrent, so the
				// refill uses the raised maximum.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax
						+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).hp + Mth.m_216271_(RandomSource.m_216327_(), 30, 40);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).dmg + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).arm + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).speed + Mth.m_216271_(RandomSource.m_216327_(), 5, 10);
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// Stage 3 maps to 6.
				capability.vampire = (double) 6;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// magicaddup grows by the same mboost draw as magicmax in this call.
				capability.magicaddup = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicaddup
						+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).mboost;
				capability.markSyncDirty();
			});
		}
	}
}
