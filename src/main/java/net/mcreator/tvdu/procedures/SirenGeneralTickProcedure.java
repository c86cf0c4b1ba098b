/*
 * Each player tick's END phase runs execute on the player. While the player's siren flag is set,
 * m_20071_ holds and the DISRUPTION check is false, execute reapplies three 60-tick effects, and
 * adds a fourth when m_21223_ is below m_21233_. The public one-argument overload runs the same
 * logic with no event.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SirenGeneralTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player tick events fire in both START and END phases, so this filter keeps the effects
		// from being applied twice per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// If m_21023_ returns true for DISRUPTION, nothing below runs, and a non-living entity
		// always passes this gate.
		if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(TvduModMobEffects.DISRUPTION.get()) : false))) {
			// orElseGet reads from a new default PlayerVariables when the capability is absent, so
			// this line does not throw for entities without it.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siren && entity.m_20071_()) {
				// Each effect lasts 60 ticks at amplifier 1, with ambient and visibility both
				// false, and is skipped when m_5776_ returns true; since this runs every tick, the
				// effects are renewed for as long as the conditions hold.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 60, 4, false, false));
				// A non-living entity gives -1 on both sides, and -1 < -1 is false, so the fourth
				// effect is skipped.
				if ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21223_() : -1) < (entity instanceof LivingEntity livingEntity ? livingEntity.m_21233_() : -1)) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1, false, false));
				}
			}
		}
	}
}
