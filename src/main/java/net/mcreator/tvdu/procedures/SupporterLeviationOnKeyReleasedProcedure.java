/*
 * Ends cloud-walking flight when the key is released, but only if both supportercloudwalking and
 * magicflight are true. It removes MobEffects.f_19620_, clears magicflight with a sync mark, and
 * applies f_19591_ for 80 ticks at amplifier 1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SupporterLeviationOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The magicflight test makes a release without a successful press, or a repeated release,
		// do nothing.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supportercloudwalking&&(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicflight==true) {
			if ((entity instanceof LivingEntity _entity))
				_entity.m_21195_(MobEffects.f_19620_);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magicflight = false;
				capability.markSyncDirty();
			});
			// Unlike the removal above, adding the effect is skipped when m_5776_ is true.
			if (entity instanceof LivingEntity _livEnt&&!_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 80, 1, false, false));
		}
	}
}
