/*
 * When the entity's variables mark it as transformed, each call pushes every Skeleton within 10
 * blocks of its bounding box horizontally away from it, adds a small lift, stops the skeleton's
 * pathing and gives it a short speed boost.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.phys.Vec3;

public class SkeletonsAreAfraidOfWerewolvesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).transformed)
			return;
		for (Skeleton entityiterator : entity.level().getEntitiesOfClass(Skeleton.class, entity.getBoundingBox().inflate(10))) {
			if (entityiterator.level().isClientSide())
				continue;
			{
				Vec3 sourcePos = entity.position();
				Vec3 targetPos = entityiterator.position();
				// Horizontal push away from the werewolf
				Vec3 pushDirection = new Vec3(targetPos.x - sourcePos.x, 0, targetPos.z - sourcePos.z);
				double dist = pushDirection.length();
				// Skips the push when the skeleton stands within 0.1 blocks horizontally, since a
				// near-zero vector has no usable direction to normalize; the speed effect below
				// still applies.
				if (dist > 0.1) {
					double force = 0.3;
					Vec3 pushVelocity = pushDirection.normalize().scale(force);
					// Apply the force to the entity
					entityiterator.setDeltaMovement(entityiterator.getDeltaMovement().add(pushVelocity));
					entityiterator.setDeltaMovement(entityiterator.getDeltaMovement().add(0, 0.1, 0)); // Small upward boost
					entityiterator.getNavigation().stop();
				}
			}
			// Speed at amplifier 1 for 40 ticks, with ambient and visible both false; because it
			// is applied on each call, repeated calls keep refreshing it.
			entityiterator.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 40, 1, (false), (false)));
		}
	}
}
