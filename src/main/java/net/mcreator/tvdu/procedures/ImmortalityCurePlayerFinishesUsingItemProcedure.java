/*
 * Applies the immortality cure to an entity that finishes using the cure item. It runs on the
 * server side only, and only while the capability is not yet marked cured. It sets activecure,
 * plays the spell sound and three particle bursts, and makes the same resets as the hit procedure
 * except weaknedoriginal. It then calls MagicRecovery.curedImmortality and sets cured last. No
 * item is removed here, and writes go through ifPresent, so an entity without the capability only
 * gets the sound and particles.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.MagicRecovery;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ImmortalityCurePlayerFinishesUsingItemProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (world.m_5776_())
			return;
		// A null entity exits before any capability read.
		if (entity == null)
			return;
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).cured) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// activecure is set before every other change and is never cleared in this method.
				capability.activecure = true;
				capability.markSyncDirty();
			});
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 1000, 0.2, 2, 0.2, 1);
			// The middle burst's particle type comes from the user itself through
			// ReworkVisuals.fire.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ReworkVisuals.fire(entity), x, y, z, 1000, 0.2, 2, 0.2, 1);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 1000, 0.2, 2, 0.2, 1);
			// Unlike the hit procedure, this block leaves weaknedoriginal untouched; sireline
			// membership is cleared before vampire is zeroed.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.truedeath = false;
				capability.vampiresight = false;
				capability.daggered = false;
				SirelineSystem.clearMembership(entity);
				capability.vampire = 0;
				capability.vampirebloodinsystem = 0;
				capability.vampireintransition = 0;
				capability.markSyncDirty();
			});
			// magiclock 1 becomes 0 and 3 becomes 2, and other values stay; these branches touch
			// different fields than the psychic ones, so their order does not matter.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 1) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclock = 0;
					capability.markSyncDirty();
				});
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclock = 2;
					capability.markSyncDirty();
				});
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 2) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.psychic = 0;
					capability.psychiclevel = 0;
					capability.psychickills = 0;
					capability.markSyncDirty();
				});
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.psychic = 1;
					capability.markSyncDirty();
				});
			}
			// Example: magicmax 8, magiccurrent 8 and magicaddup 3 give magicmax 5 and
			// magiccurrent min(5, 5) = 5; the clamp at zero stops a large magicaddup from driving
			// either value negative.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magicaddup >= 1) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magicmax = Math.max(0d, capability.magicmax - capability.magicaddup);
					capability.magiccurrent = Math.max(0d, Math.min(capability.magicmax, capability.magiccurrent - capability.magicaddup));
					capability.magicaddup = 0;
					capability.markSyncDirty();
				});
			}
			// cured is written last, so the guard at the top skips every later use.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				MagicRecovery.curedImmortality(entity);
				capability.cured = true;
				capability.markSyncDirty();
			});
		}
	}
}
