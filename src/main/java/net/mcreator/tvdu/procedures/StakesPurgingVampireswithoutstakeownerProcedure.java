/*
 * Strips an entity of its vampire state: after two early exits and a null check, it emits three
 * particle bursts at (x, y, z) on a server level, resets the vampire fields of the
 * player-variables capability, unwinds the magic-lock and added-magic bookkeeping, and finally
 * swaps status effects. Each capability edit goes through ifPresent and calls markSyncDirty, so an
 * entity without the capability only gets the particles and effects.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class StakesPurgingVampireswithoutstakeownerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// An ongoing ripping or a fatal sireline attack ends the purge before anything is changed.
		if (VampireRipping.inProgress(entity))
			return;
		if (SirelineSystem.fatalAttack(entity, null))
			return;
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123745_, x, y, z, (int) 1000, 0.2, 2,
					0.2, 1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ReworkVisuals.fire(entity), x, y, z, (int) 1000, 0.2, 2,
					0.2, 1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int) 1000, 0.2, 2,
					0.2, 1);
		// Clears the transition counter too, so a half-turned entity is reset the same way as a
		// full vampire.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.truedeath = false;
			capability.vampiresight = false;
			capability.daggered = false;
			capability.vampire = 0;
			capability.vampireintransition = 0;
			capability.markSyncDirty();
		});
		// magiclock 1 falls to 0 and 3 falls to 2; any other value is left alone.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magiclock == 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 0;
				capability.markSyncDirty();
			});
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magiclock == 3) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 2;
				capability.markSyncDirty();
			});
		}
		// Worked example: magicmax 100, magiccurrent 80 and magicaddup 30 give 70 and 50.
		// magicaddup is zeroed last because both subtractions read it.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicaddup >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicmax - (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicaddup;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElse(new TvduModVariables.PlayerVariables())).magicaddup;
				capability.markSyncDirty();
			});
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magicaddup = 0;
				capability.markSyncDirty();
			});
		}
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19605_);
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19606_);
		// The added effect lasts 60 ticks at amplifier 10, with the ambient and visible flags both
		// false.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 10, false, false));
	}
}
