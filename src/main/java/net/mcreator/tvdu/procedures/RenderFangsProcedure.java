/*
 * Before each player is rendered, draws extra passes of the player's model with a fang texture
 * whenever any of the capability flags fangsout, vampirefeeding or eyesingui is set. The texture
 * is chosen by fangtype. renderHumanoid repeats the renderer's pose and animation setup, grows
 * every model part slightly, draws the model, then shrinks the parts back. State is shared through
 * the static capes queue, which is drained during each draw, and through
 * TvduModVariables.fangtypetex, which keeps the last texture chosen. renderEntity follows the same
 * path without the part scaling or the capes.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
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
public class RenderFangsProcedure {
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		// The renderer's own model is passed in, so any change made to its parts is seen by the
		// normal player render that follows this Pre event.
		execute(event, event.getEntity(), event.getRenderer().m_7200_(), event);
	}

	/**
	 * Applies vec through m_253072_ to every listed part. Two parts are also moved along
	 * f_104201_: by +0.05 when vec.x is positive and by -0.05 otherwise. A call with (0.015,
	 * 0.015, 0.015) followed by one with the negated vector therefore nets a move of 0. A vec with
	 * x equal to 0 moves them by -0.05 on both calls.
	 */
	public static void offsetScale(PlayerModel model, Vector3f vec) {
		model.f_102808_.m_253072_(vec);
		// shift the head along with the scale offset
		model.f_102808_.f_104201_ += vec.x() > 0 ? 0.05 : -0.05;
		model.f_102810_.m_253072_(vec);
		model.f_102812_.m_253072_(vec);
		model.f_102811_.m_253072_(vec);
		model.f_102814_.m_253072_(vec);
		model.f_102813_.m_253072_(vec);
		model.f_102809_.m_253072_(vec);
		model.f_102809_.f_104201_ += vec.x() > 0 ? 0.05 : -0.05;
		model.f_103378_.m_253072_(vec);
		model.f_103374_.m_253072_(vec);
		model.f_103375_.m_253072_(vec);
		model.f_103376_.m_253072_(vec);
		model.f_103377_.m_253072_(vec);
	}

	/**
	 * A concurrent queue, so tasks can be added from any thread. renderHumanoid runs every queued
	 * task once, while the parts are enlarged, then empties the queue.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel playerModel, VertexConsumer vc) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		// Runs before the animation setup below, so that setup decides the final pose of
		// playerModel.
		playerRenderEvent.getRenderer().m_7200_().m_102872_(playerModel);
		AbstractClientPlayer player = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float partialTicks = playerRenderEvent.getPartialTick();
		// f_102608_ is set from player.m_21324_ at the same partial tick used by all the other
		// values.
		playerModel.f_102608_ = player.m_21324_(partialTicks);
		float limbSwing = player.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = player.f_267362_.m_267711_(partialTicks);
		// Example: tick count 100 with partialTicks 0.25 gives 100.25.
		float ageInTicks = player.f_19797_ + partialTicks;

		// Body and head yaw are interpolated between their previous and current values, and the
		// model gets the head yaw relative to the body. A head at 30 and a body at 10 give a yaw
		// of 20.
		float yawBody = Mth.m_14189_(partialTicks, player.f_20884_, player.f_20883_);
		float yawHead = Mth.m_14189_(partialTicks, player.f_20886_, player.f_20885_);
		float yaw = yawHead - yawBody;
		float headPitch = Mth.m_14179_(partialTicks, player.f_19860_, player.m_146909_());

		// Push is matched by the pop at the end, so the transforms below don't leak into later
		// rendering of the same pose stack.
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(player, poseStack, ageInTicks, yawBody, partialTicks);

		// The negative x and y scale flips the model space, and the translation then moves it down
		// 1.501 before the parts are drawn.
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);

		// Every axis gets 0.015. The enlargement is undone later by negating this same vector.
		Vector3f vec = new Vector3f(0.015f);

		// Both animation calls must come before offsetScale, so the scaling is applied to parts
		// that are already posed.
		playerModel.m_6839_(player, limbSwing, limbSwingAmount, partialTicks);
		playerModel.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, yaw, headPitch);

		offsetScale(playerModel, vec);
		if (!capes.isEmpty()) {
			capes.forEach(cape -> cape.run());
			capes.clear();
		}
		// Uses the overlay from LivingEntityRenderer.m_115338_(player, 0) and white at full alpha,
		// so the fang texture draws in its own colours.
		playerModel.m_7695_(poseStack, vc, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(player, 0), 1.0F, 1.0F, 1.0F, 1.0F);
		// Reversing the scale is required, because playerModel is the renderer's own model.
		// Without this step the normal render after the Pre event would draw an enlarged player.
		vec.negate();
		offsetScale(playerModel, vec);

		poseStack.m_85849_();
	}

	/**
	 * Same pose and animation path as renderHumanoid, but it calls m_102624_ instead of m_102872_,
	 * sets no f_102608_, scales no parts and runs no capes.
	 */
	public static void renderEntity(RenderPlayerEvent playerRenderEvent, EntityModel playerModel, VertexConsumer vc) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		playerRenderEvent.getRenderer().m_7200_().m_102624_(playerModel);
		AbstractClientPlayer player = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float partialTicks = playerRenderEvent.getPartialTick();
		float limbSwing = player.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = player.f_267362_.m_267711_(partialTicks);
		float ageInTicks = player.f_19797_ + partialTicks;

		float yawBody = Mth.m_14189_(partialTicks, player.f_20884_, player.f_20883_);
		float yawHead = Mth.m_14189_(partialTicks, player.f_20886_, player.f_20885_);
		float yaw = yawHead - yawBody;
		float headPitch = Mth.m_14179_(partialTicks, player.f_19860_, player.m_146909_());

		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(player, poseStack, ageInTicks, yawBody, partialTicks);

		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);

		playerModel.m_6839_(player, limbSwing, limbSwingAmount, partialTicks);
		playerModel.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, yaw, headPitch);

		playerModel.m_7695_(poseStack, vc, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(player, 0), 1.0F, 1.0F, 1.0F, 1.0F);

		poseStack.m_85849_();
	}

	public static void execute(Entity entity, EntityModel playerModel, RenderPlayerEvent playerRenderEvent) {
		execute(null, entity, playerModel, playerRenderEvent);
	}

	/**
	 * A player is drawn only when it lacks MobEffects.f_19609_, is not a spectator and is not
	 * transformed. Each of the three flags then adds its own pass, so a player with fangsout and
	 * vampirefeeding both set gets the model drawn twice with the same texture.
	 */
	private static void execute(@Nullable Event event, Entity entity, EntityModel playerModel, RenderPlayerEvent playerRenderEvent) {
		if (entity == null || playerModel == null || playerRenderEvent == null)
			return;
		if ((!(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21023_(MobEffects.f_19609_) : false)) && (getEntityGameType(entity) != GameType.SPECTATOR)
				&& (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).transformed)) {
			// Example: fangtype 3 selects highdoublefang. A fangtype outside 1 to 4 leaves
			// fangtypetex unchanged, so the pass reuses the texture last chosen for any player.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangsout) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 1) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowsinglefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 2) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowdoublefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 3) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/highdoublefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 4) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/highsinglefang.png");
				}
				ResourceLocation textureLoc = TvduModVariables.fangtypetex;
				// Casting to PlayerModel throws if the renderer's model is any other kind.
				renderHumanoid(playerRenderEvent, (PlayerModel) playerModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(textureLoc)));
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampirefeeding) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 1) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowsinglefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 2) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowdoublefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 3) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/highdoublefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 4) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/highsinglefang.png");
				}
				ResourceLocation textureLoc = TvduModVariables.fangtypetex;
				renderHumanoid(playerRenderEvent, (PlayerModel) playerModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(textureLoc)));
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).eyesingui) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 1) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowsinglefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 2) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/lowdoublefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 3) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/highdoublefang.png");
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).fangtype == 4) {
					TvduModVariables.fangtypetex = new ResourceLocation("tvdu", "textures/entities/highsinglefang.png");
				}
				ResourceLocation textureLoc = TvduModVariables.fangtypetex;
				renderHumanoid(playerRenderEvent, (PlayerModel) playerModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(textureLoc)));
			}
		}
	}

	/**
	 * Returns null for non-player entities, or when a client player has no PlayerInfo entry. The
	 * caller treats null as not being a spectator.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player && entity.m_9236_().m_5776_()) {
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_((((Player) entity).m_36316_().getId()));
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		return null;
	}
}
