// Stand-in for Forge's LivingEvent (not the real one): an event about a living entity; LivingTickEvent is posted each tick (cancelable),
// LivingVisibilityEvent lets listeners scale how far others see it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEvent extends EntityEvent {
	private final LivingEntity livingEntity;

	public LivingEvent(LivingEntity entity) {
		super(entity);
		livingEntity = entity;
	}

	@Override
	public LivingEntity getEntity() {
		return livingEntity;
	}

	@Cancelable
	public static class LivingTickEvent extends LivingEvent {
		public LivingTickEvent(LivingEntity e) {
			super(e);
		}
	}

	public static class LivingVisibilityEvent extends LivingEvent {
		private double visibilityModifier;
		private final Entity lookingEntity;

		public LivingVisibilityEvent(LivingEntity livingEntity, Entity lookingEntity, double originalMultiplier) {
			super(livingEntity);
			this.visibilityModifier = originalMultiplier;
			this.lookingEntity = lookingEntity;
		}

		public void modifyVisibility(double mod) {
			visibilityModifier *= mod;
		}
	}
}
