/*
 * Replaces or decorates the look of players during the Forge pre-render event, on the client only.
 * When the player's capability says transformed, execute cancels the normal render if it can. It
 * then draws WerewolfModelState.model with a fur texture chosen from furcolour. Otherwise it may
 * overlay a bite texture when vemoninbody is at least 1, and a claw model when claws is set.
 * Overlays go through renderHumanoid, which pushes every part of the target model slightly outward
 * for the draw and back afterwards. It also drains the shared capes queue between posing and
 * drawing. Players with the f_19609_ effect or in spectator mode are skipped.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.mcreator.tvdu.client.WerewolfModelState;
import net.mcreator.tvdu.client.WolfSkins;
import net.mcreator.tvdu.init.TvduModHumanoidModels;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderWerewolfProcedure {
	/**
	 * The renderer's model is passed as entityModel, and the event doubles as the optional Event,
	 * which is what allows cancellation below.
	 */
	@SubscribeEvent()
	public static void onPlayerRendered(RenderPlayerEvent.Pre entityRenderEvent) {
		execute(entityRenderEvent, entityRenderEvent.getEntity(), entityRenderEvent.getRenderer().m_7200_(), entityRenderEvent);
	}

	// Grows (or shrinks, for a negative offset) every part so the overlay sits just outside the player model
	public static void offsetScale(PlayerModel model, Vector3f newScale) {
		// Besides m_253072_ on each part, f_102808_ and f_102809_ also move on f_104201_. With the
		// 0.015 vector from renderHumanoid, x is positive, so they rise 0.05; the negated call
		// then lowers them 0.05, netting zero. Calls must therefore come in such opposite pairs.
		model.f_102808_.m_253072_(newScale);
		model.f_102808_.f_104201_ += newScale.x() > 0 ? 0.05 : -0.05;
		model.f_102810_.m_253072_(newScale);
		model.f_102812_.m_253072_(newScale);
		model.f_102811_.m_253072_(newScale);
		model.f_102814_.m_253072_(newScale);
		model.f_102813_.m_253072_(newScale);
		model.f_102809_.m_253072_(newScale);
		model.f_102809_.f_104201_ += newScale.x() > 0 ? 0.05 : -0.05;
		model.f_103378_.m_253072_(newScale);
		model.f_103374_.m_253072_(newScale);
		model.f_103375_.m_253072_(newScale);
		model.f_103376_.m_253072_(newScale);
		model.f_103377_.m_253072_(newScale);
	}

	/**
	 * Static and concurrent so tasks can be queued from anywhere. Each task runs once, the next
	 * time renderHumanoid reaches its drain step, after the model has been posed and offset but
	 * before it is drawn; it is not drained on any other path.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	/**
	 * Poses entityModel as an enlarged copy of the player. First m_102872_ is called on the
	 * renderer's model with entityModel, then f_102608_ is set from m_21324_. Pose values come
	 * from the partial tick, as in renderEntity. Unlike renderEntity, this method offsets the
	 * parts for the draw, runs queued tasks, and restores the offset before popping the stack.
	 */
	public static void renderHumanoid(RenderPlayerEvent entityRenderEvent, PlayerModel entityModel, VertexConsumer vertexConsumer) {
		PoseStack poseStack = entityRenderEvent.getPoseStack();
		((HumanoidModel) entityRenderEvent.getRenderer().m_7200_()).m_102872_(entityModel);
		AbstractClientPlayer actualrenderEntity = ((AbstractClientPlayer) entityRenderEvent.getEntity());
		float partialTicks = entityRenderEvent.getPartialTick();
		entityModel.f_102608_ = actualrenderEntity.m_21324_(partialTicks);
		float limbSwing = actualrenderEntity.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = actualrenderEntity.f_267362_.m_267711_(partialTicks);
		float ageInTicks = actualrenderEntity.f_19797_ + partialTicks;
		float bodyRot = Mth.m_14189_(partialTicks, actualrenderEntity.f_20884_, actualrenderEntity.f_20883_);
		float headRot = Mth.m_14189_(partialTicks, actualrenderEntity.f_20886_, actualrenderEntity.f_20885_);
		float netHeadYaw = headRot - bodyRot;
		float headPitch = Mth.m_14179_(partialTicks, actualrenderEntity.f_19860_, actualrenderEntity.m_146909_());
		poseStack.m_85836_();
		entityRenderEvent.getRenderer().m_7523_(actualrenderEntity, poseStack, ageInTicks, bodyRot, partialTicks);
		// The 0.938 factor is smaller than the -1 used for mobs elsewhere. The negative X and Y
		// still flip the model, in the frame left by m_7523_.
		poseStack.m_85841_(-0.938F, -0.938F, 0.938F);
		poseStack.m_85837_(0, -1.501, 0);
		// A fresh vector per call, since it is negated in place after drawing; sharing it across
		// calls would flip its sign between renders.
		final Vector3f cachedScale = new Vector3f(0.015f);
		entityModel.m_6839_(actualrenderEntity, limbSwing, limbSwingAmount, partialTicks);
		entityModel.m_6973_(actualrenderEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		offsetScale(entityModel, cachedScale);
		// forEach then clear means a task added between the two calls is dropped without running.
		if (!capes.isEmpty()) {
			capes.forEach(it -> it.run());
			capes.clear();
		}
		entityModel.m_7695_(poseStack, vertexConsumer, entityRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(actualrenderEntity, 0.0F), 1, 1, 1, 1);
		// Negating the same vector and offsetting again must happen after m_7695_. Otherwise the
		// draw would use unshifted parts, or the shared model would keep the shift into later
		// frames.
		cachedScale.negate();
		offsetScale(entityModel, cachedScale);
		poseStack.m_85849_();
	}

	/**
	 * Same posing and drawing as renderHumanoid but using m_102624_, with no part offsets and no
	 * cape queue; used for the full werewolf model.
	 */
	public static void renderEntity(RenderPlayerEvent entityRenderEvent, EntityModel entityModel, VertexConsumer vertexConsumer) {
		PoseStack poseStack = entityRenderEvent.getPoseStack();
		((PlayerModel) entityRenderEvent.getRenderer().m_7200_()).m_102624_(entityModel);
		AbstractClientPlayer actualrenderEntity = ((AbstractClientPlayer) entityRenderEvent.getEntity());
		float partialTicks = entityRenderEvent.getPartialTick();
		float limbSwing = actualrenderEntity.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = actualrenderEntity.f_267362_.m_267711_(partialTicks);
		float ageInTicks = actualrenderEntity.f_19797_ + partialTicks;
		float bodyRot = Mth.m_14189_(partialTicks, actualrenderEntity.f_20884_, actualrenderEntity.f_20883_);
		float headRot = Mth.m_14189_(partialTicks, actualrenderEntity.f_20886_, actualrenderEntity.f_20885_);
		float netHeadYaw = headRot - bodyRot;
		float headPitch = Mth.m_14179_(partialTicks, actualrenderEntity.f_19860_, actualrenderEntity.m_146909_());
		poseStack.m_85836_();
		entityRenderEvent.getRenderer().m_7523_(actualrenderEntity, poseStack, ageInTicks, bodyRot, partialTicks);
		poseStack.m_85841_(-0.938F, -0.938F, 0.938F);
		poseStack.m_85837_(0, -1.501, 0);
		entityModel.m_6839_(actualrenderEntity, limbSwing, limbSwingAmount, partialTicks);
		entityModel.m_6973_(actualrenderEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		entityModel.m_7695_(poseStack, vertexConsumer, entityRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(actualrenderEntity, 0.0F), 1, 1, 1, 1);
		poseStack.m_85849_();
	}

	public static void execute(Entity entity, EntityModel entityModel, RenderPlayerEvent entityRenderEvent) {
		execute(null, entity, entityModel, entityRenderEvent);
	}

	private static void execute(@Nullable Event event, Entity entity, EntityModel entityModel, RenderPlayerEvent entityRenderEvent) {
		if (entity == null || entityModel == null || entityRenderEvent == null)
			return;
		// Null arguments, the f_19609_ effect or spectator mode stop all drawing, overlays
		// included.
		if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_)) || (getEntityGameType(entity) == GameType.SPECTATOR))
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed) {
			{
				if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_))
					return;
			}
			// Only the event-receiving path can cancel. The public execute passes a null event, so
			// calling it directly draws the werewolf over the normal player render instead of
			// replacing it.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
			// The fur texture comes from WolfSkins keyed by furcolour and is drawn with m_110458_,
			// while the bite and claw overlays use m_110431_.
			ResourceLocation modeltexture = WolfSkins.texture((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
					.orElse(new TvduModVariables.PlayerVariables())).furcolour);
			RenderWerewolfProcedure.renderEntity(entityRenderEvent, WerewolfModelState.model, entityRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110458_(modeltexture)));
		} else if (!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_))) {
			// The bite and claw overlays are independent, so a player may get both in the same
			// frame, each drawn through renderHumanoid.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vemoninbody >= 1) {
				ResourceLocation modeltexture = new ResourceLocation("tvdu:textures/entities/wolfbite.png");
				RenderWerewolfProcedure.renderHumanoid(entityRenderEvent, ((PlayerModel) entityModel), entityRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(modeltexture)));
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).claws) {
				// f_103380_ on the player's own model chooses the slim claw model, keeping claw
				// width in step with the arm shape in use.
				if (((PlayerModel) entityModel).f_103380_) {
					ResourceLocation modeltexture = new ResourceLocation("tvdu:textures/entities/claws.png");
					RenderWerewolfProcedure.renderHumanoid(entityRenderEvent, TvduModHumanoidModels.CLAWSSLIM,
							entityRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(modeltexture)));
				} else {
					ResourceLocation modeltexture = new ResourceLocation("tvdu:textures/entities/claws.png");
					RenderWerewolfProcedure.renderHumanoid(entityRenderEvent, TvduModHumanoidModels.CLAWS, entityRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(modeltexture)));
				}
			}
		}
	}

	/**
	 * Returns null for non-players and for client players without matching player info, and the
	 * caller treats null as not spectating.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer sPlayer) {
			return sPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player player && player.m_9236_().m_5776_()) {
			PlayerInfo info = Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId());
			return info == null ? null : info.m_105325_();
		}
		return null;
	}
}
