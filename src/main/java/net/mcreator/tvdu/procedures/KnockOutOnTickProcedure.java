/*
 * Drives the knocked-out state on every player tick. While knockedout is set, it pins the entity's
 * movement, reapplies six effects and counts knockedouttimer up until it reaches 100, then clears
 * both. onPlayerTick calls the private execute at the end phase. The public execute runs the same
 * logic without an event. The sacrifice hold check runs first, so a held player is forced into the
 * state and its timer restarts every tick, never reaching 100.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KnockOutOnTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Public entry point for callers that have no event; it runs the same body with a null event.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (net.mcreator.tvdu.sacrifice.SacrificeSystem.held(entity)) {
			// Held players stay knocked out with the timer kept at zero.
			TvduModVariables.PlayerVariables heldVars =
					net.mcreator.tvdu.otherside.OthersideSystem.vars(entity);
			heldVars.knockedout = true;
			heldVars.knockedouttimer = 0;
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).knockedout) {
			// Treats the entity as stuck in air with a 0.25, 0.05, 0.25 motion multiplier. This
			// slows horizontal movement and nearly stops vertical movement on every knocked-out
			// tick.
			entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			// Effects are applied only on the server side, each for 60 ticks with the ambient and
			// visible flags off. Because they are reapplied every tick, they outlast the knockout
			// by about 60 ticks.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 127, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 254, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 254, false, false));
			// The timer climbs by one per tick from 0, so a fresh knockout lasts 101 ticks: the
			// tick that reads 100 resets the timer and clears knockedout instead of incrementing.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).knockedouttimer >= 100) {
				{
					double _setval = 0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.knockedouttimer = _setval;
						capability.markSyncDirty();
					});
				}
				{
					boolean _setval = false;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.knockedout = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).knockedouttimer + 1;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.knockedouttimer = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
	}
}
