package net.mcreator.tvdu.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Implemented by mob effects that need to run logic when the effect is
 * removed or expires. The nested listener forwards both events to the effect.
 */
public interface TvduEffectRemoval {
	/**
	 * Called on both explicit removal and natural expiry, with the amplifier of the instance being
	 * dropped.
	 */
	void tvduRemoved(LivingEntity entity, int amplifier);

	@Mod.EventBusSubscriber
	final class Events {
		/**
		 * LOWEST priority lets other listeners cancel first; a cancelled removal is not delivered
		 * here, so the hook runs only when the effect actually goes.
		 */
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void remove(MobEffectEvent.Remove event) {
			apply(event);
		}

		@SubscribeEvent(priority = EventPriority.LOWEST)
		public static void expire(MobEffectEvent.Expired event) {
			apply(event);
		}

		private static void apply(MobEffectEvent event) {
			MobEffectInstance instance = event.getEffectInstance();
			// A Remove event can carry no instance when the entity lacks the effect.
			if (instance != null && instance.getEffect() instanceof TvduEffectRemoval tvdu)
				tvdu.tvduRemoved(event.getEntity(), instance.getAmplifier());
		}
	}
}
