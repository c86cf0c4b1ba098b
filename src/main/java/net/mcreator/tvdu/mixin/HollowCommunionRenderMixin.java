/*
 * Tilts a living entity's rendered pose client-side while an AnimationClient animation plays,
 * rotating by 45 for tvdu:hollow_expelled and by -45 for tvdu:hollow_commune.
 */
package net.mcreator.tvdu.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.tvdu.animation.client.AnimationClient;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class HollowCommunionRenderMixin {
	/**
	 * Runs at TAIL, after the vanilla rotations; each rotation sits between matching +0.9 and -0.9
	 * offsets so the offsets cancel. If both animations play, expelled wins because it is checked
	 * first.
	 */
	@Inject(method = "setupRotations", at = @At("TAIL"))
	private void tilt(LivingEntity e, PoseStack pose, float age, float yaw, float partial, CallbackInfo ci) {
		if (AnimationClient.playing(e, "tvdu:hollow_expelled")) { pose.m_85837_(0, .9, 0); pose.m_252781_(Axis.f_252529_.m_252977_(45)); pose.m_85837_(0, -.9, 0); }
		else if (AnimationClient.playing(e, "tvdu:hollow_commune")) { pose.m_85837_(0, .9, 0); pose.m_252781_(Axis.f_252529_.m_252977_(-45)); pose.m_85837_(0, -.9, 0); }
	}
}
