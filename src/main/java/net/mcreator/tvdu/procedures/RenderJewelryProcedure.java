/*
 * Subscribes on the client to the Pre player-render event and forwards each one to a private
 * execute whose body is empty, so no drawing happens per render. The public helpers alongside it
 * pose a given model from the rendered player's state and draw it into a supplied buffer.
 * renderHumanoid grows the parts with offsetScale, drains the static capes queue and draws before
 * shrinking the parts back. renderEntity draws without resizing or draining.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class RenderJewelryProcedure {
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		execute(event, event.getEntity(), event);
	}

	// Grows (or, with a negated amount, shrinks back) every model part so the overlay sits just above the skin
	public static void offsetScale(PlayerModel model, org.joml.Vector3f amount) {
		model.f_102808_.m_253072_(amount);
		// A positive x such as 0.015 raises f_104201_ by 0.05 here and on f_102809_ below, and the
		// negated call lowers it by 0.05, so the pair cancels; a zero x also lowers it.
		model.f_102808_.f_104201_ += amount.x() > 0 ? 0.05 : -0.05;
		model.f_102810_.m_253072_(amount);
		model.f_102812_.m_253072_(amount);
		model.f_102811_.m_253072_(amount);
		model.f_102814_.m_253072_(amount);
		model.f_102813_.m_253072_(amount);
		model.f_102809_.m_253072_(amount);
		model.f_102809_.f_104201_ += amount.x() > 0 ? 0.05 : -0.05;
		model.f_103378_.m_253072_(amount);
		model.f_103374_.m_253072_(amount);
		model.f_103375_.m_253072_(amount);
		model.f_103376_.m_253072_(amount);
		model.f_103377_.m_253072_(amount);
	}

	/**
	 * Runnables here run the next time renderHumanoid draws, after the grow step, and then the
	 * queue is emptied.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel model, VertexConsumer vb) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		((HumanoidModel<AbstractClientPlayer>) (Object) playerRenderEvent.getRenderer().m_7200_()).m_102872_(model);
		AbstractClientPlayer entity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float ticks = playerRenderEvent.getPartialTick();
		model.f_102608_ = entity.m_21324_(ticks);
		float limbSwing = entity.f_267362_.m_267590_(ticks);
		float limbSwingAmount = entity.f_267362_.m_267711_(ticks);
		float ageInTicks = entity.f_19797_ + ticks;
		float bodyYaw = Mth.m_14189_(ticks, entity.f_20884_, entity.f_20883_);
		float headYaw = Mth.m_14189_(ticks, entity.f_20886_, entity.f_20885_);
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(ticks, entity.f_19860_, entity.m_146909_());
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(entity, poseStack, ageInTicks, bodyYaw, ticks);
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		// Sets 0.015 on all three axes; the same vector is negated after the draw, so the second
		// offsetScale undoes the first on a model that may be reused.
		org.joml.Vector3f offset = new org.joml.Vector3f((float) 0.015);
		model.m_6839_(entity, limbSwing, limbSwingAmount, ticks);
		model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		RenderJewelryProcedure.offsetScale(model, offset);
		if (!RenderJewelryProcedure.capes.isEmpty()) {
			RenderJewelryProcedure.capes.forEach(t -> t.run());
			RenderJewelryProcedure.capes.clear();
		}
		// This version has no pulse parameter, so all four trailing floats are fixed at 1.0f.
		model.m_7695_(poseStack, vb, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(entity, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);
		offset.negate();
		RenderJewelryProcedure.offsetScale(model, offset);
		poseStack.m_85849_();
	}

	public static void renderEntity(RenderPlayerEvent playerRenderEvent, EntityModel model, VertexConsumer vb) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		((PlayerModel<AbstractClientPlayer>) (Object) playerRenderEvent.getRenderer().m_7200_()).m_102624_(model);
		AbstractClientPlayer entity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float ticks = playerRenderEvent.getPartialTick();
		float limbSwing = entity.f_267362_.m_267590_(ticks);
		float limbSwingAmount = entity.f_267362_.m_267711_(ticks);
		float ageInTicks = entity.f_19797_ + ticks;
		float bodyYaw = Mth.m_14189_(ticks, entity.f_20884_, entity.f_20883_);
		float headYaw = Mth.m_14189_(ticks, entity.f_20886_, entity.f_20885_);
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(ticks, entity.f_19860_, entity.m_146909_());
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(entity, poseStack, ageInTicks, bodyYaw, ticks);
		// Uses the same constants as renderHumanoid, so both methods place models identically
		// after the renderer's m_7523_ call.
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		model.m_6839_(entity, limbSwing, limbSwingAmount, ticks);
		model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		model.m_7695_(poseStack, vb, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(entity, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);
		poseStack.m_85849_();
	}

	public static void execute(Entity entity, RenderPlayerEvent playerRenderEvent) {
		// Calls the private overload without an event object.
		execute(null, entity, playerRenderEvent);
	}

	private static void execute(@Nullable Event event, Entity entity, RenderPlayerEvent playerRenderEvent) {
	}
}
