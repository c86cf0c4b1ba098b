/*
 * Runs on the server for a living entity that has the DISRUPTION effect and a witch or psychic
 * level of at least 1. At most once every 20 ticks, it reapplies five hidden vanilla debuffs at
 * amplifier 1, lasting as long as the disruption has left. The next allowed refresh time is kept
 * in the entity's persistent data. Players also get an action-bar message, and each distinct item
 * in their inventory handler is put on cooldown.
 */
package net.mcreator.tvdu.compulsion;

import java.util.HashSet;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public final class DisruptionTick {
	/**
	 * Key for the game time at which the debuffs may next be refreshed.
	 */
	private static final String NEXT = "tvdu_disruption_refresh";

	public static void tick(Entity entity) {
		// Client-side copies are skipped, so the effects and cooldowns are only applied on the
		// server.
		if (!(entity instanceof LivingEntity living) || entity.m_9236_().m_5776_())
			return;
		MobEffectInstance effect = living.m_21124_(TvduModMobEffects.DISRUPTION.get());
		if (effect == null)
			return;
		TvduModVariables.PlayerVariables variables = OthersideSystem.vars(entity);
		if (variables.witch < 1 && variables.psychic < 1)
			return;
		// Reapply the debuffs at most once every 20 ticks
		long tick = entity.m_9236_().m_46467_();
		long next = entity.getPersistentData().m_128454_(NEXT);
		// A missing key reads as 0, so the first tick always refreshes. Tick 100 with next at 120
		// is skipped, while tick 120 refreshes and stores 140. A stored value more than 20 ticks
		// ahead is ignored and the refresh happens anyway.
		if (tick < next && next - tick <= 20)
			return;
		entity.getPersistentData().m_128356_(NEXT, tick + 20);
		int duration = effect.m_19557_();
		for (MobEffect debuff : new MobEffect[] { MobEffects.f_19604_, MobEffects.f_19610_, MobEffects.f_216964_, MobEffects.f_19613_, MobEffects.f_19597_ })
			living.m_7292_(new MobEffectInstance(debuff, duration, 1, false, false));
		if (entity instanceof Player player) {
			// The true flag shows the message on the action bar instead of in chat.
			player.m_5661_(Localization.component("Your concentration is disrupted."), true);
			// A negative remaining duration falls back to a 40-tick cooldown.
			int visibleCooldown = duration < 0 ? 40 : duration;
			HashSet<Item> applied = new HashSet<>();
			entity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
				for (int slot = 0; slot < handler.getSlots(); slot++) {
					ItemStack stack = handler.getStackInSlot(slot);
					// Empty slots are skipped, and the set puts each item type on cooldown only
					// once, even when it fills several slots.
					if (!stack.m_41619_() && applied.add(stack.m_41720_()))
						player.m_36335_().m_41524_(stack.m_41720_(), visibleCooldown);
				}
			});
		}
	}
}
