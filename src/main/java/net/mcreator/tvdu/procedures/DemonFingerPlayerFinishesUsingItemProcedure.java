/*
 * Runs when a demon finger is finished being used, but only if magicimmunity is exactly 0 and
 * magiclock is at most 1. It copies magicmax and energymax into the current fields of the entity's
 * capability and marks them for sync. It then adjusts Player and LivingEntity values, plays the
 * tvdu:spell_casted sound, and emits two particle bursts at x, y, z.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class DemonFingerPlayerFinishesUsingItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each read falls back to a fresh PlayerVariables when the capability is absent, so the
		// gate then tests that instance's values.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0.0)
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock <= 1.0)) {
			// Does nothing without the capability. Both copies are made before a single
			// markSyncDirty call.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
				capability.energycurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax;
				capability.markSyncDirty();
			});
			if (entity instanceof Player _player)
				_player.m_36324_().m_38705_(Math.min((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 20, 20));
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F));
			if (world instanceof Level _level) {
				// The branch on m_5776_() picks between two calls that play the same sound.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
							1);
				} else {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
							1, false);
				}
			}
			// The two bursts emit 100 particles each and differ in horizontal spread (0.6 versus
			// 0.5).
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123783_, x, y, z, 100, 0.6, 1.5, 0.6, 1);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123808_, x, y, z, 100, 0.5, 1.5, 0.5, 1);
		}
	}
}
