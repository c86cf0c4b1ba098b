/*
 * Draws glowing eye overlays on players on the client. The Pre player-render handler forwards into
 * execute, which returns early when HollowEyes.visible is true and for effect-bearing, spectator
 * or transformed players. Otherwise it picks an eye texture from the player's capability flags and
 * eyetype and stores it in the static TvduModVariables.flashingeyes. It then draws that texture
 * three times through renderHumanoid, each time with a different RenderType. renderHumanoid poses
 * the shared VAMPHEADMOD model from the player's current state, grows its parts with offsetScale,
 * runs any queued capes tasks, draws, and shrinks the parts back.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.mcreator.tvdu.hollow.HollowEyes;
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

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class RenderFlashingEyesProcedure {
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		// The event is passed twice: once as the optional generic Event, and once as the render
		// event that the drawing code reads the pose stack, buffers and light from.
		execute(event, event.getEntity(), event);
	}

	// Grows (or, with a negated amount, shrinks back) every model part so the overlay sits just above the skin
	public static void offsetScale(PlayerModel model, org.joml.Vector3f amount) {
		model.f_102808_.m_253072_(amount);
		// Calls must come in symmetric pairs. With amount (0.015, 0.015, 0.015) this adds 0.05 to
		// f_104201_ here and on f_102809_ below, and the negated call (x = -0.015) subtracts 0.05
		// again. A zero x counts as shrinking and also subtracts 0.05.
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
	 * Tasks queued here run inside renderHumanoid after the parts are grown and before the draw,
	 * and then the whole queue is cleared; the concurrent queue allows adds from another thread
	 * while rendering reads it.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel model, VertexConsumer vb) {
		// Uses a pulse of 1.0f, the same value that is passed for the other three trailing floats.
		renderHumanoid(playerRenderEvent, model, vb, 1.0f);
	}

	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel model, VertexConsumer vb, float pulse) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		((HumanoidModel<AbstractClientPlayer>) (Object) playerRenderEvent.getRenderer().m_7200_()).m_102872_(model);
		AbstractClientPlayer entity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float ticks = playerRenderEvent.getPartialTick();
		model.f_102608_ = entity.m_21324_(ticks);
		float limbSwing = entity.f_267362_.m_267590_(ticks);
		float limbSwingAmount = entity.f_267362_.m_267711_(ticks);
		// Fractional age: for example, f_19797_ of 100 and a partial tick of 0.25 give 100.25.
		float ageInTicks = entity.f_19797_ + ticks;
		float bodyYaw = Mth.m_14189_(ticks, entity.f_20884_, entity.f_20883_);
		float headYaw = Mth.m_14189_(ticks, entity.f_20886_, entity.f_20885_);
		// Head yaw minus body yaw, so values of 30 and 10 give 20, which m_6973_ receives as the
		// head yaw.
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(ticks, entity.f_19860_, entity.m_146909_());
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(entity, poseStack, ageInTicks, bodyYaw, ticks);
		// These constants follow the renderer's m_7523_ call and match renderEntity, so both paths
		// place models the same way.
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		org.joml.Vector3f offset = new org.joml.Vector3f((float) 0.015);
		model.m_6839_(entity, limbSwing, limbSwingAmount, ticks);
		model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// Growing is undone right after the draw because VAMPHEADMOD is one static model reused
		// for every draw; without the undo, each of the three calls per player would compound
		// another 0.015 on every part and another 0.05 on f_104201_.
		RenderFlashingEyesProcedure.offsetScale(model, offset);
		if (!RenderFlashingEyesProcedure.capes.isEmpty()) {
			RenderFlashingEyesProcedure.capes.forEach(t -> t.run());
			RenderFlashingEyesProcedure.capes.clear();
		}
		// pulse goes into the first of the four trailing floats, where renderEntity passes 1.0f.
		model.m_7695_(poseStack, vb, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(entity, 0.0f), pulse, 1.0f, 1.0f, 1.0f);
		// Negating turns the vector into (-0.015, -0.015, -0.015), so the second offsetScale
		// restores the sizes and the f_104201_ values.
		offset.negate();
		RenderFlashingEyesProcedure.offsetScale(model, offset);
		poseStack.m_85849_();
	}

	/**
	 * Uses the same placement as renderHumanoid but skips offsetScale, skips the capes queue,
	 * leaves f_102608_ unset, and fixes all four trailing floats at 1.0f; the renderer's model is
	 * viewed as a PlayerModel and given the target through m_102624_.
	 */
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
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		model.m_6839_(entity, limbSwing, limbSwingAmount, ticks);
		model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		model.m_7695_(poseStack, vb, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(entity, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);
		poseStack.m_85849_();
	}

	public static void execute(Entity entity, RenderPlayerEvent playerRenderEvent) {
		// Entry point without an event object; the private overload treats the event as optional.
		execute(null, entity, playerRenderEvent);
	}

	private static void execute(@Nullable Event event, Entity entity, RenderPlayerEvent playerRenderEvent) {
		// A true result from HollowEyes.visible stops all drawing; this check runs before the null
		// checks and guards against a null entity itself.
		if (entity != null && HollowEyes.visible(entity))
			return;
		if (entity == null || playerRenderEvent == null)
			return;
		// Returns when the entity has effect f_19609_, is in spectator mode, or has its
		// transformed flag set. A missing capability falls back to a fresh PlayerVariables. A null
		// game type from getEntityGameType never equals SPECTATOR, so it does not block drawing.
		if ((entity instanceof LivingEntity _l && _l.m_21023_(MobEffects.f_19609_)) || RenderFlashingEyesProcedure.getEntityGameType(entity) == GameType.SPECTATOR
				|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).transformed)
			return;
		// eyetype 1 to 3 pick the low, mid and high expression textures, and 4 to 6 pick their 2x2
		// versions; for example, eyetype 5 selects 2x2midexpression.png. Any other eyetype leaves
		// the static flashingeyes at whatever was last assigned, possibly while rendering a
		// different player.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).expressioneyes) {
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 1) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/lowexpression.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 2) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/midexpression.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 3) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/highexpression.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 4) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2lowexpression.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 5) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2midexpression.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 6) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2highexpression.png");
			}
			// The same texture is drawn three times on VAMPHEADMOD, each through a buffer from a
			// different RenderType factory.
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(TvduModVariables.flashingeyes)));
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD, playerRenderEvent.getMultiBufferSource()
					.m_6299_(RenderType.m_110488_(TvduModVariables.flashingeyes)));
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD, playerRenderEvent.getMultiBufferSource()
					.m_6299_(RenderType.m_173235_(TvduModVariables.flashingeyes)));
		}
		// This block runs independently of the expression block, so a player with both flags set
		// gets six draws, and flashingeyes ends up holding the muse texture.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).museeyes) {
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 1) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/lowmuse.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 2) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/midmuse.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 3) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/highmuse.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 4) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2lowmuse.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 5) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2midmuse.png");
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 6) {
				TvduModVariables.flashingeyes = new ResourceLocation("tvdu", "textures/entities/2x2highmuse.png");
			}
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(TvduModVariables.flashingeyes)));
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD, playerRenderEvent.getMultiBufferSource()
					.m_6299_(RenderType.m_110488_(TvduModVariables.flashingeyes)));
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD, playerRenderEvent.getMultiBufferSource()
					.m_6299_(RenderType.m_173235_(TvduModVariables.flashingeyes)));
		}
	}

	/**
	 * Server players report their mode directly. On the client, when m_5776_ holds for the
	 * player's level, the mode comes from the PlayerInfo looked up by profile id. Returns null
	 * when neither case applies or no PlayerInfo is found.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			PlayerInfo _entityInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (_entityInfo != null)
				return _entityInfo.m_105325_();
		}
		return null;
	}
}
