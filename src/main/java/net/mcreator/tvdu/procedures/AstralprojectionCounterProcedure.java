/*
 * Limits each astral projection to 1200 ticks. At the end of every player tick, the timer goes up
 * by 1 while projecting. Once it reaches 1200, firework particles burst at the projected spot, the
 * player returns to apx, apy, apz, and the flag is cleared. The timer is not reset here, so a
 * value left at 1200 would end the next projection on its first tick unless something resets
 * astralprojectiontimer when projection starts.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AstralprojectionCounterProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs after every player tick; variables change only where the capability exists.
		if (event.phase == TickEvent.Phase.END) {
			// The player's own level and current position are passed, so the particles appear
			// where the projection ended, not at the return point.
			execute(event, event.player.level(), event.player.getX(), event.player.getY(), event.player.getZ(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).astralprojecting) {
			// Example: starting from 0, the else branch raises the timer to 1200 over 1200 ticks,
			// and the following tick triggers the return, about a minute at 20 ticks per second.
			if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).astralprojectiontimer >= 1200) {
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.FIREWORK, x, y, z, 50, 0.5, 1.8, 0.3, 1);
				entity.teleportTo((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apx, (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apy,
						(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apz);
				// Server players also get a connection teleport so the client moves with them,
				// keeping their current rotation.
				if (entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.connection.teleport((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apx, (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apy,
							(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apz, entity.getYRot(), entity.getXRot());
				// Clearing astralprojecting stops further counting.
				// AstralProjectionPlayerHitProcedure clears the same flag when the player is
				// attacked.
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.astralprojecting = false;
					_vars.markSyncDirty();
				});
			} else {
				TvduModVariables.variables(entity).ifPresent(_vars -> {
					_vars.astralprojectiontimer = (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).astralprojectiontimer + 1;
					_vars.markSyncDirty();
				});
			}
		}
	}
}
