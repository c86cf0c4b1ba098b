/*
 * Once every 20 ticks, in the END phase of each server player's tick, grants two short hidden
 * effects in tvdu:the_garden and refills a witch's magic there. The refill is capped at the
 * player's storage limit.
 */
package net.mcreator.tvdu.rework;

import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class GardenWater {
	public static void refresh(ServerPlayer p) {
		// Any failed check returns before anything is applied: dead players, Otherside-dead
		// players, players in other dimensions, and players failing m_20069_ all get nothing.
		if(!p.m_6084_() || OthersideSystem.isDead(p) || !p.m_9236_().m_46472_().m_135782_().toString().equals("tvdu:the_garden") || !p.m_20069_()) return;
		// The durations of 60 and 40 ticks outlast the 20-tick refresh interval, so the effects
		// stay continuous while the conditions hold.
		p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false)); p.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 40, 0, false, false));
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p); double cap = DarkObjects.storageLimit(p);
		// Witches with magiclock 0 gain 25 per refresh, clamped to the cap; with a cap of 100 and
		// a current value of 90, the result is 100, not 115.
		if(v.witch >= 1.0 && v.magiclock == 0.0 && v.magiccurrent < cap) { v.magiccurrent = Math.min(cap, v.magiccurrent + 25.0); v.markSyncDirty(); }
	}
	@SubscribeEvent public static void tick(TickEvent.PlayerTickEvent e) { if(e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p && p.f_19797_ % 20 == 0) refresh(p); }
}
