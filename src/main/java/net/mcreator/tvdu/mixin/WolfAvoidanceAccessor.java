/*
 * Gives read access to four private settings of AvoidEntityGoal under tvdu$ names: the class to
 * avoid, the distance and the two speed modifiers.
 */
package net.mcreator.tvdu.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AvoidEntityGoal.class)
public interface WolfAvoidanceAccessor {
	@Accessor("avoidClass")
	Class<? extends LivingEntity> tvdu$avoidClass();

	@Accessor("maxDist")
	float tvdu$maxDist();

	@Accessor("walkSpeedModifier")
	double tvdu$walkSpeed();

	@Accessor("sprintSpeedModifier")
	double tvdu$sprintSpeed();
}
