/*
 * Handles a key press: when the entity passes ExpressionSystem.canUse and its PLAYER_VARIABLES
 * expression flag is true, it runs ExpressionEyeStuffProcedure, applies a MobEffects.f_19601_
 * effect scaled by witchlevel, spawns particles and raises expressionexhaustion. The work splits
 * on entity.m_6144_(). The true branch also adds MobEffects.f_19618_, sets magiccurrent to
 * magicmax and adds 20 exhaustion. The false branch adds only 3. Reads use getCapability with a
 * new PlayerVariables as fallback, but writes happen only inside ifPresent, so the variables of an
 * entity without the capability are never written.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionSelfHealOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!ExpressionSystem.canUse(entity))
			return;
		if (entity == null)
			return;
		// If the capability is absent, this reads a new PlayerVariables, so the result rests on
		// that default's expression value.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).expression == true) {
			// The eye procedure runs on every accepted press, before either branch and whatever
			// the witchlevel.
			ExpressionEyeStuffProcedure.execute(world, entity);
			// Both branches give the same f_19601_ ladder and the same particles. They differ in
			// the extra f_19618_ effect, the magic refill and the exhaustion cost.
			if (entity.m_6144_()) {
				// Amplifier equals witchlevel for levels 1 to 4, and each effect lasts 20. For
				// example, witchlevel 3 gives f_19601_ at amplifier 3 for 20.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 1) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 2) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 2, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 3) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 3, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 4) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 4, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 5, false, false));
				}
				// This runs after the ladder whatever the witchlevel, so even a level that got no
				// f_19601_ still gets f_19618_ at amplifier 1 here.
				if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
					livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 20, 1, false, false));
				// Sneaking refills magic fully at a higher exhaustion cost
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// The refill copies magicmax, so the result is a full pool no matter how low
					// magiccurrent was.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
					// Adds 20 per press here, against 3 in the other branch. For example,
					// exhaustion 10 becomes 30.
					capability.expressionexhaustion = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).expressionexhaustion + 20;
					capability.markSyncDirty();
				});
				// The particle burst is 15 at the entity's position with spreads of 0.4, 1.8 and
				// 0.4 and speed 0.0. It is sent only when the world is a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 15, 0.4, 1.8, 0.4, 0.0);
			} else {
				// Same witchlevel-to-amplifier ladder as the other branch, with no f_19618_ and no
				// magic refill.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 1) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 1, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 2) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 2, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 3) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 3, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel == 4) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 4, false, false));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8) {
					if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_())
						livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 20, 5, false, false));
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 15, 0.4, 1.8, 0.4, 0.0);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// The cheaper path adds only 3. For example, exhaustion 10 becomes 13. This is
					// written after the particles, not before them as in the other branch.
					capability.expressionexhaustion = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).expressionexhaustion + 3;
					capability.markSyncDirty();
				});
			}
		}
	}
}
