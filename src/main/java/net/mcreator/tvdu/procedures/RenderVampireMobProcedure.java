/*
 * Draws an extra textured pass over any living entity of type VampireEntity just before it
 * renders, on the client only. For each such entity, execute reads the entity's DATA_skin value
 * and picks one of seven vampire textures. It keeps the choice in the shared static
 * TvduModVariables.vampiremob, then reads it back into modeltexture. renderEntity then poses the
 * entity's own renderer model from the entity's interpolated motion and draws it into a buffer for
 * that texture. Entities with the f_19609_ effect are skipped.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.mcreator.tvdu.entity.VampireEntity;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderVampireMobProcedure {
	/**
	 * The same event object is passed both as the optional Event and as the RenderLivingEvent, so
	 * the private execute receives it twice.
	 */
	@SubscribeEvent()
	public static void onEntityRendered(RenderLivingEvent.Pre entityRenderEvent) {
		execute(entityRenderEvent, entityRenderEvent.getEntity(), entityRenderEvent, entityRenderEvent.getPoseStack());
	}

	/**
	 * Builds every pose value from the event's partial tick and the entity's previous and current
	 * fields, then poses and draws entityModel once. The PoseStack is the event's own, so the
	 * transforms below act on the stack the rest of the entity render uses.
	 */
	public static void renderEntity(RenderLivingEvent entityRenderEvent, LivingEntity renderEntity, EntityModel entityModel, VertexConsumer vertexConsumer) {
		PoseStack poseStack = entityRenderEvent.getPoseStack();
		((LivingEntityRenderer) entityRenderEvent.getRenderer()).m_7200_().m_102624_(entityModel);
		LivingEntity actualrenderEntity = ((LivingEntity) entityRenderEvent.getEntity());
		entityModel.f_102610_ = actualrenderEntity.m_6162_();
		// partialTicks blends each previous/current pair. netHeadYaw is the head rotation relative
		// to the body rather than an absolute angle, and ageInTicks adds the fraction to the whole
		// tick count.
		float partialTicks = entityRenderEvent.getPartialTick();
		float limbSwing = actualrenderEntity.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = actualrenderEntity.f_267362_.m_267711_(partialTicks);
		float ageInTicks = actualrenderEntity.f_19797_ + partialTicks;
		float bodyRot = Mth.m_14189_(partialTicks, actualrenderEntity.f_20884_, actualrenderEntity.f_20883_);
		float headRot = Mth.m_14189_(partialTicks, actualrenderEntity.f_20886_, actualrenderEntity.f_20885_);
		float netHeadYaw = headRot - bodyRot;
		float headPitch = Mth.m_14179_(partialTicks, actualrenderEntity.f_19860_, actualrenderEntity.m_146909_());
		// Paired with m_85836_ on the last line of the method; every transform between them is
		// undone there, leaving the event's stack as it was.
		poseStack.m_85836_();
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
		// Extra rotation only while f_20919_ is positive. At f_20919_ = 11 and partialTicks 0, f =
		// (11 + 0 - 1) / 20 * 1.6 = 0.8 before m_14116_. The cap at 1 keeps the added angle at or
		// below 90 degrees.
		if (actualrenderEntity.f_20919_ > 0) {
			float f = (actualrenderEntity.f_20919_ + partialTicks - 1.0F) / 20.0F * 1.6F;
			f = Mth.m_14116_(f);
			if (f > 1.0F) {
				f = 1.0F;
			}
			poseStack.m_252781_(Axis.f_252403_.m_252977_(f * 90.0F));
		}
		// The X and Y flip and the -1.501 Y shift are applied after the rotations, so they act in
		// the already rotated frame.
		poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
		poseStack.m_85837_(0, -1.501, 0);
		// m_6839_ runs before m_6973_, and both run before m_7695_ draws, so the parts hold this
		// frame's pose when their vertices are written.
		entityModel.m_6839_(renderEntity, limbSwing, limbSwingAmount, partialTicks);
		entityModel.m_6973_(renderEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// The overlay argument comes from m_115338_ with 0.0F, and the four trailing 1s pass full
		// colour and alpha.
		entityModel.m_7695_(poseStack, vertexConsumer, entityRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(actualrenderEntity, 0.0F), 1, 1, 1, 1);
		poseStack.m_85849_();
	}

	public static void execute(Entity entity, RenderLivingEvent entityRenderEvent, PoseStack poseStack) {
		execute(null, entity, entityRenderEvent, poseStack);
	}

	/**
	 * Null arguments or the f_19609_ effect end the call before any texture choice or drawing.
	 */
	private static void execute(@Nullable Event event, Entity entity, RenderLivingEvent entityRenderEvent, PoseStack poseStack) {
		if (entity == null || entityRenderEvent == null || poseStack == null)
			return;
		if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_))) {
			return;
		}
		if (entity instanceof VampireEntity) {
			// DATA_skin values 1 to 7 map to vampire_1.png through vampire_7.png. Any other value
			// leaves vampiremob holding whatever was stored before, for example the texture from
			// the last vampire drawn.
			if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 1) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_1.png");
			} else if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 2) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_2.png");
			} else if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 3) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_3.png");
			} else if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 4) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_4.png");
			} else if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 5) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_5.png");
			} else if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 6) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_6.png");
			} else if ((entity instanceof VampireEntity _datEntS ? _datEntS.m_20088_().m_135370_(VampireEntity.DATA_skin) : 0) == 7) {
				TvduModVariables.vampiremob = new ResourceLocation("tvdu", "textures/entities/vampire_7.png");
			}
			// Drawing happens only when the dispatcher's renderer for this entity is a
			// LivingEntityRenderer. That renderer's own model is passed in, so it is posed and
			// drawn a second time with the chosen texture.
			if (Minecraft.m_91087_().m_91290_().m_114382_((LivingEntity) entity) instanceof LivingEntityRenderer _renderer) {
				ResourceLocation modeltexture = TvduModVariables.vampiremob;
				RenderVampireMobProcedure.renderEntity(entityRenderEvent, ((LivingEntity) entity), ((EntityModel) _renderer.m_7200_()),
						entityRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(modeltexture)));
			}
		}
	}
}
