/*
 * Grants the muse ability on the first use of the item, and converts later uses into extra magic,
 * storing both in the PLAYER_VARIABLES capability. Each use also spawns 50 particles around the
 * position when the world is a ServerLevel, and tells a player what happened.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class InspirationCorePlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// First use sets muse and adds a random 100 to 300 magic on top of the current value.
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).muse) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.muse = true;
				capability.markSyncDirty();
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("You have gained the ability of inspiration..."), false);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent + Mth.m_216271_(RandomSource.m_216327_(), 100, 300);
				capability.markSyncDirty();
			});
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175828_, x, y, z, (int) 50, 0.5, 1.8, 0.5, 1.0);
		} else {
			// For an existing muse the bonus rises to a random 500 to 1000, so 200 magic becomes
			// between 700 and 1200.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175828_, x, y, z, (int) 50, 0.5, 1.8, 0.5, 1.0);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent + Mth.m_216271_(RandomSource.m_216327_(), 500, 1000);
				capability.markSyncDirty();
			});
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Since you are already a muse, your body has taken the inspiration as magic..."), false);
		}
	}
}
