/*
 * Applies a penalty to an entity when the value from m_36324_().m_38702_() on a Player is 0: a
 * fixed set of 60-tick mob effects plus an m_7601_ call with a (0.25, 0.05, 0.25) vector. The
 * penalty is chosen by the weaknedoriginal flag or by a vampire level of 3 or less; higher vampire
 * levels instead call m_38705_(2). When the value is nonzero, the capability's desx, desy and desz
 * are reset to 0 and marked with markSyncDirty.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class DessicationProcProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Non-player entities compare as 0 here, so they always enter the penalty path; the else
		// branch runs only for players with a nonzero value.
		if ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) == 0) {
			// orElseGet supplies a fresh PlayerVariables when the capability is absent, so reading
			// the flag never fails; in that case the new object's field value decides the branch.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).weaknedoriginal)) {
				// Each effect call is guarded by a LivingEntity check and by !m_5776_() on the
				// level, so effects are only added where m_5776_ is false; amplifiers 1, 254 and
				// 127 last 60 ticks, with both booleans false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 254, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 254, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 127, false, false));
				// Unlike the effect calls, m_7601_ runs without the level check, using the default
				// state of Blocks.f_50016_ and the vector (0.25, 0.05, 0.25).
				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			} else {
				// Vampire levels up to 3, for example 0 or 3, get the same penalty as the weakened
				// branch; 4 and above skip it.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire) <= 3) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 254, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 254, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 127, false, false));
					entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
				} else {
					// Only players reach m_38705_(2), so a non-player with a vampire level above 3
					// gets no change at all.
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_(2);
				}
			}
		} else {
			// Unlike the reads above, ifPresent does nothing if the capability is missing;
			// markSyncDirty is called only after all three fields are zeroed.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.desx = 0;
				capability.desy = 0;
				capability.desz = 0;
				capability.markSyncDirty();
			});
		}
	}
}
