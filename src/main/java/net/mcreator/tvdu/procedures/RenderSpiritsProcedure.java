/*
 * Client-side handler that runs before each living entity is drawn and draws any SpiritEntity's
 * model an extra time, using a fixed tvdu texture in a translucent emissive render type.
 * onEntityRendered forwards the event to execute. execute keeps only SpiritEntity, looks up its
 * LivingEntityRenderer, and hands that renderer's model and a buffer to renderEntity. renderEntity
 * reproduces the living-entity renderer's pose (body rotation, death tilt, flip and offset), then
 * sets up the animation and draws.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.mcreator.tvdu.entity.SpiritEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderSpiritsProcedure {
	@SubscribeEvent
	public static void onEntityRendered(RenderLivingEvent.Pre event) {
		// The event is passed twice: once as the nullable generic Event, and once as the
		// RenderLivingEvent that supplies buffers and light.
		execute(event, event.getEntity(), event, event.getPoseStack());
	}

	// Draws the rendered entity's model again with the given vertex consumer, mirroring the living-entity renderer's transforms
	public static void renderEntity(RenderLivingEvent event, LivingEntity entityToRender, EntityModel entityModelInstance, VertexConsumer vertexconsumer) {
		PoseStack poseStack = event.getPoseStack();
		event.getRenderer().getModel().copyPropertiesTo(entityModelInstance);
		LivingEntity renderingEntity = event.getEntity();
		entityModelInstance.young = renderingEntity.isBaby();
		float partialTicks = event.getPartialTick();
		float limbSwing = renderingEntity.walkAnimation.position(partialTicks);
		float limbSwingAmount = renderingEntity.walkAnimation.speed(partialTicks);
		float ticks = renderingEntity.tickCount + partialTicks;
		float headYaw = Mth.rotLerp(partialTicks, renderingEntity.yBodyRotO, renderingEntity.yBodyRot);
		// Head yaw relative to the interpolated body yaw held in headYaw, which the rotation below
		// already applies.
		float netHeadYaw = Mth.rotLerp(partialTicks, renderingEntity.yHeadRotO, renderingEntity.yHeadRot) - headYaw;
		float headPitch = Mth.lerp(partialTicks, renderingEntity.xRotO, renderingEntity.getXRot());
		poseStack.pushPose();
		poseStack.mulPose(Axis.YP.rotationDegrees(180.0f - headYaw));
		if (renderingEntity.deathTime > 0) {
			// The tilt grows with the square root of time since death. DeathTime 5 at partial tick
			// 0 gives sqrt(4/20*1.6) ≈ 0.57, about 51 degrees, and from deathTime 14 it is capped
			// at 90.
			float deathAngle = Mth.sqrt(((renderingEntity.deathTime + partialTicks - 1.0f) / 20.0f) * 1.6f);
			if (deathAngle > 1.0f) {
				deathAngle = 1.0f;
			}
			poseStack.mulPose(Axis.ZP.rotationDegrees(deathAngle * 90.0f));
		}
		// Flip and shift into model space, matching the living-entity renderer, so the model parts
		// line up with the normal draw.
		poseStack.scale(-1.0f, -1.0f, 1.0f);
		poseStack.translate(0.0, -1.501, 0.0);
		entityModelInstance.prepareMobModel(entityToRender, limbSwing, limbSwingAmount, partialTicks);
		entityModelInstance.setupAnim(entityToRender, limbSwing, limbSwingAmount, ticks, netHeadYaw, headPitch);
		// Opaque white, so texture colours pass through unchanged.
		entityModelInstance.renderToBuffer(poseStack, vertexconsumer, event.getPackedLight(), LivingEntityRenderer.getOverlayCoords(renderingEntity, 0.0F), 1, 1, 1, 1);
		// Popping restores the pose stack, so the regular render that follows is unaffected.
		poseStack.popPose();
	}

	/**
	 * Public entry without an event object; it delegates with a null Event.
	 */
	public static void execute(Entity entity, RenderLivingEvent event, PoseStack poseStack) {
		execute(null, entity, event, poseStack);
	}

	private static void execute(@Nullable Event event, Entity entity, RenderLivingEvent renderLivingEvent, PoseStack poseStack) {
		if (entity == null || renderLivingEvent == null || poseStack == null)
			return;
		if (entity instanceof SpiritEntity) {
			LivingEntity entityToRender = ((LivingEntity) entity);
			if (Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entityToRender) instanceof LivingEntityRenderer renderer) {
				ResourceLocation texture = new ResourceLocation("tvdu", "textures/entities/75e83a1c732b711d.png");
				renderEntity(renderLivingEvent, entityToRender, renderer.getModel(), renderLivingEvent.getMultiBufferSource().getBuffer(RenderType.entityTranslucentEmissive(texture)));
			}
		}
	}
}
