/*
 * On each player render pre-event on the client, decides from the player's capability flags
 * whether to draw eyes over the player and, if so, picks an eye texture by eyetype and draws the
 * player model again. The event handler passes the event renderer's model to execute. execute
 * checks the conditions, stores the chosen texture in the shared static
 * TvduModVariables.vampireeyes and calls renderHumanoid twice, with buffers of two render types.
 * renderHumanoid poses and animates the model for this frame, enlarges its parts through
 * offsetScale, drains the static capes queue, draws, and then reverts the enlargement.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.mcreator.tvdu.hollow.HollowEyes;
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
public class RenderWolfeyesEyesProcedure {
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		// The same event object is passed both as the event and as the render event, and the model
		// comes from the event renderer's m_7200_.
		execute(event, event.getEntity(), event.getRenderer().m_7200_(), event);
	}

	/**
	 * Applies m_253072_ with the same vector to the twelve parts below and shifts f_104201_ of two
	 * parts by 0.05 in the direction given by the sign of scale.x. A positive x adds 0.05 and a
	 * negative x subtracts it, so a call with 0.015 followed by a call with -0.015 cancels the
	 * shift exactly.
	 */
	public static void offsetScale(PlayerModel model, Vector3f scale) {
		// Adjust Head
		model.f_102808_.m_253072_(scale);
		model.f_102808_.f_104201_ += scale.x() > 0 ? 0.05 : -0.05;// Slightly offset head vertically

		// Adjust Body
		model.f_102810_.m_253072_(scale);

		// Adjust Left Arm
		model.f_102812_.m_253072_(scale);

		// Adjust Right Arm
		model.f_102811_.m_253072_(scale);

		// Adjust Left Leg
		model.f_102814_.m_253072_(scale);

		// Adjust Right Leg
		model.f_102813_.m_253072_(scale);

		// Adjust Head Layer
		model.f_102809_.m_253072_(scale);
		model.f_102809_.f_104201_ += scale.x() > 0 ? 0.05 : -0.05; // Slightly offset head layer vertically

		// Adjust Jacket Layer
		model.f_103378_.m_253072_(scale);

		// Adjust Left Sleeve
		model.f_103374_.m_253072_(scale);

		// Adjust Right Sleeve
		model.f_103375_.m_253072_(scale);

		// Adjust Left Pant
		model.f_103376_.m_253072_(scale);

		// Adjust Right Pant
		model.f_103377_.m_253072_(scale);
	}

	/**
	 * Tasks queued to run inside renderHumanoid after the model is posed and enlarged and before
	 * it is drawn. The queue is emptied after each run, so each task runs once, on the first
	 * renderHumanoid call after it was added. The concurrent queue accepts additions from any
	 * thread.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	/**
	 * Draws _model for the event's player into vertexConsumer. It pushes the pose stack, applies
	 * the renderer's m_7523_ transform, flips and shifts the axes, animates with values
	 * interpolated by partialTick, enlarges, draws untinted, and undoes all of it before
	 * returning. The renderer's model must be a HumanoidModel, or the cast fails.
	 */
	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel _model, VertexConsumer vertexConsumer) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		HumanoidModel originalModel = (HumanoidModel) playerRenderEvent.getRenderer().m_7200_();
		originalModel.m_102872_(_model);
		AbstractClientPlayer eventEntity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float partialTick = playerRenderEvent.getPartialTick();
		_model.f_102608_ = eventEntity.m_21324_(partialTick);
		float walkAnimationPos = eventEntity.f_267362_.m_267590_(partialTick);
		float walkAnimationSpeed = eventEntity.f_267362_.m_267711_(partialTick);
		float ageInTicks = (float) eventEntity.f_19797_ + partialTick;
		float bodyYaw = Mth.m_14189_(partialTick, eventEntity.f_20884_, eventEntity.f_20883_);
		float headYaw = Mth.m_14189_(partialTick, eventEntity.f_20886_, eventEntity.f_20885_);
		// The head turn is taken relative to the body: for example, a head value of 50 and a body
		// value of 30 give 20.
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(partialTick, eventEntity.f_19860_, eventEntity.m_146909_());
		// This push is matched by the pop at the end. Without the pair, the flips and offsets
		// below would carry into the rest of the frame's rendering.
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(eventEntity, poseStack, ageInTicks, bodyYaw, partialTick);
		// The negative X and Y factors mirror those two axes while Z keeps its sign; all three
		// factors have magnitude 0.938.
		poseStack.m_85841_((float) -0.938, (float) -0.938, (float) 0.938);
		poseStack.m_85837_(0, -1.501, 0);
		// The amount passed to offsetScale; the same vector is negated after drawing to reverse
		// it.
		Vector3f scaling = new Vector3f(0.015f);
		_model.m_6839_(eventEntity, walkAnimationPos, walkAnimationSpeed, partialTick);
		_model.m_6973_(eventEntity, walkAnimationPos, walkAnimationSpeed, ageInTicks, netHeadYaw, headPitch);
		// Enlarging happens after both animation calls and before the capes and the draw, so those
		// see the enlarged parts.
		offsetScale(_model, scaling);
		// Runs the queued tasks once and empties the queue. execute calls this method twice per
		// render, so tasks run only during the first pass.
		if (!capes.isEmpty()) {
			capes.forEach(cape -> cape.run());
			capes.clear();
		}
		// The overlay comes from LivingEntityRenderer.m_115338_ with 0.0F, and the four 1.0f
		// values leave the color untinted.
		_model.m_7695_(poseStack, vertexConsumer, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(eventEntity, 0.0F), 1.0f, 1.0f, 1.0f, 1.0f);
		// Undo the temporary scaling so the shared model is left unchanged
		scaling.negate();
		offsetScale(_model, scaling);
		// Pops after the undo, matching the push above.
		poseStack.m_85849_();
	}

	/**
	 * Applies the same posing and animation as renderHumanoid to a general EntityModel, but
	 * without the offsetScale enlargement or the capes queue. It calls m_102624_ on the renderer's
	 * model, which must be a PlayerModel.
	 */
	public static void renderEntity(RenderPlayerEvent playerRenderEvent, EntityModel _model, VertexConsumer vertexConsumer) {
		PoseStack pose = playerRenderEvent.getPoseStack();
		PlayerModel originalModel = (PlayerModel) playerRenderEvent.getRenderer().m_7200_();
		originalModel.m_102624_(_model);
		AbstractClientPlayer eventEntity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float partialTick = playerRenderEvent.getPartialTick();
		float limbSwing = eventEntity.f_267362_.m_267590_(partialTick);
		float limbSwingAmount = eventEntity.f_267362_.m_267711_(partialTick);
		float ageInTicks = (float) eventEntity.f_19797_ + partialTick;
		float bodyYaw = Mth.m_14189_(partialTick, eventEntity.f_20884_, eventEntity.f_20883_);
		float headYaw = Mth.m_14189_(partialTick, eventEntity.f_20886_, eventEntity.f_20885_);
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(partialTick, eventEntity.f_19860_, eventEntity.m_146909_());
		pose.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(eventEntity, pose, ageInTicks, bodyYaw, partialTick);
		pose.m_85841_((float) -0.938, (float) -0.938, (float) 0.938);
		pose.m_85837_(0, -1.501, 0);
		_model.m_6839_(eventEntity, limbSwing, limbSwingAmount, partialTick);
		_model.m_6973_(eventEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		_model.m_7695_(pose, vertexConsumer, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(eventEntity, 0.0F), 1.0f, 1.0f, 1.0f, 1.0f);
		pose.m_85849_();
	}

	/**
	 * Entry point without a source event: it forwards null as the event, which the private
	 * overload never reads.
	 */
	public static void execute(Entity entity, EntityModel _model, RenderPlayerEvent playerRenderEvent) {
		execute(null, entity, _model, playerRenderEvent);
	}

	private static void execute(@Nullable Event event, Entity entity, EntityModel _model, RenderPlayerEvent playerRenderEvent) {
		// A true HollowEyes.visible result skips eye rendering. The entity null check lets this
		// run before the general null guard below.
		if (entity != null && HollowEyes.visible(entity))
			return;
		if (entity == null || _model == null || playerRenderEvent == null)
			return;
		// All of these must hold: no MobEffects.f_19609_ effect, a game type other than SPECTATOR
		// (null counts as not spectator), transformed false, nightvision true, vampiresight false
		// and werewolf at least 1. Each read falls back to a new PlayerVariables when the
		// capability is absent, so its default field values decide.
		if (!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19609_)) && (getEntityGameType(entity) != GameType.SPECTATOR && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed == true)
			&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).nightvision == true) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampiresight == true)
			&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 1)) {
			// eyetype values 1 to 6 pick one of six textures. Any other value leaves the static
			// TvduModVariables.vampireeyes holding whatever was last stored there.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 1)) {
				TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowhybrideyes.png");
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 2)) {
				TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midhybrideyes.png");
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 3)) {
				TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highhybrideyes.png");
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 4)) {
				TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowwidehybrideyes.png");
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 5)) {
				TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midwidehybrideyes.png");
			} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 6)) {
				TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highwidehybrideyes.png");
			}
			// Makes two draws with the same texture, into buffers of RenderType.m_110431_ and
			// m_173235_. _model must be a PlayerModel because of the cast.
			renderHumanoid(playerRenderEvent, (PlayerModel) _model, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(TvduModVariables.vampireeyes)));
			renderHumanoid(playerRenderEvent, (PlayerModel) _model, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_173235_(TvduModVariables.vampireeyes)));
		}
	}

	/**
	 * A server player reports its game type through f_8941_. On the client side, a player is
	 * looked up in the connection's PlayerInfo by its profile id. The result is null when no entry
	 * is found or the entity is neither kind, and execute then treats it as not SPECTATOR.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && (_player.m_9236_().m_5776_())) {
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(((Player) entity).m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
			return null;
		}
		return null;
	}
}
