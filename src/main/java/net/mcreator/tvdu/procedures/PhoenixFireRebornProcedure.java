/*
 * Gives fire-linked boosts to entities whose phoenix flag is true. At the END phase of each player
 * tick, two mob effects apply if the player is on fire or standing in one of four listed blocks.
 * At or below a tenth of max health, the player is also surrounded by fire particles. The public
 * execute runs the same checks with no event.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PhoenixFireRebornProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// A player tick event fires in both START and END phases; filtering on END runs the checks
		// once per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).phoenix == true) {
			// The block test uses the block at the position containing x, y, z, and m_6060_ being
			// true is enough without it.
			if (entity.m_6060_() || world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == Blocks.f_50083_
					|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == Blocks.f_50084_
					|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == Blocks.f_50683_
					|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == Blocks.f_50684_) {
				// Both effects last 60 ticks and are applied again each tick while the test holds,
				// so they run out about three seconds after it stops.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 60, 1, false, false));
			}
			// With m_21233_ at 20 the bound is 2.0, so particles appear every tick once m_21223_
			// is 2 or less.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) <= ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) * 0.1) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ReworkVisuals.fire(entity), x, y, z, 50, 0.3, 1.8, 0.3, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 50, 0.3, 1.8, 0.3, 1);
			}
		}
	}
}
