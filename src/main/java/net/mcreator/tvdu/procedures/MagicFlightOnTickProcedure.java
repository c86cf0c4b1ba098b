/*
 * Runs on every player tick to keep magic flight going. While the magicflight flag is on and at
 * least 50 magic remains, it spends 5 magic and refreshes levitation. Once magic drops below 50,
 * it clears the flag and swaps levitation for slow falling. The public execute lets other code run
 * the same check without an event.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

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
public class MagicFlightOnTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the check runs once per tick rather than twice.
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
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magicflight) {
			// Trace from 60 magic: it goes 60 → 55 → 50 → 45 over three ticks. The fourth tick
			// sees 45, which is below 50, and ends flight.
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 50) {
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.magiccurrent = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 5;
					_vars.markSyncDirty();
				});
				if (entity instanceof LivingEntity _entity)
					_entity.removeEffect(MobEffects.SLOW_FALLING);
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
					_entity.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 60, 1, false, false));
				}
			} else {
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.magicflight = false;
					_vars.markSyncDirty();
				});
				if (entity instanceof LivingEntity _entity)
					_entity.removeEffect(MobEffects.LEVITATION);
				// Slow falling for 80 ticks replaces the levitation just removed, so the fall
				// after flight ends is slowed.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
					_entity.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 80, 1, false, false));
				}
			}
		}
	}
}
