/*
 * Drives the failed-Merge countdown stored in each player's capability: on every twentieth tick of
 * a living server player it takes one second off through MergeDecayClock.afterSecond, syncs, and
 * then warns or kills, while a death that is not cancelled zeroes the value so it does not carry
 * over.
 */
package net.mcreator.tvdu.lifecycle;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Counts down a failed Merge's decay once per second and kills the player when it runs out; death clears it. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class MergeDecay {
	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so each tick counts once, and the modulo with 20 turns
		// ticks into seconds.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.f_19797_ % 20 != 0 || !player.m_6084_())
			return;
		player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(vars -> {
			if (vars.failedmergedecay <= 0)
				return;
			double previous = vars.failedmergedecay;
			vars.failedmergedecay = MergeDecayClock.afterSecond(previous);
			vars.markSyncDirty();
			if (vars.failedmergedecay <= 0) {
				player.m_213846_(Localization.component("The failed Merge's decay has consumed you."));
				player.m_6074_();
			} else if (previous > 1.0 && vars.failedmergedecay <= 1.0) {
				player.m_213846_(Localization.component("The Merge's decay will kill you in one minute."));
			}
		});
	}

	/**
	 * Lowest priority together with the isCanceled check means decay is cleared only for deaths
	 * that no other listener cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void death(LivingDeathEvent event) {
		if (!event.isCanceled() && event.getEntity() instanceof ServerPlayer player) {
			player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(vars -> {
				if (vars.failedmergedecay != 0) {
					vars.failedmergedecay = 0;
					vars.markSyncDirty();
				}
			});
		}
	}
}
