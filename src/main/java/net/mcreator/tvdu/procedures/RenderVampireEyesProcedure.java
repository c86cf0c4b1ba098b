/*
 * Draws an extra eye layer over players on the client. Each RenderPlayerEvent.Pre runs execute,
 * which reads the player's capability data, stores an eye texture in the shared static
 * TvduModVariables.vampireeyes, and draws TvduModHumanoidModels.VAMPHEADMOD three times with that
 * texture through renderHumanoid. renderHumanoid copies the renderer's current model state into
 * the given model, poses it for the player at this partial tick, enlarges it with offsetScale,
 * runs and empties the capes queue, draws it, and then applies the negated vector. The texture
 * must be chosen before the render calls, because they read the static field rather than a
 * parameter. renderEntity repeats the posing and drawing steps for any EntityModel, with no
 * resizing and no capes.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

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
public class RenderVampireEyesProcedure {

	/**
	 * Runs before each player is drawn. Nothing here cancels the event, so the normal player
	 * rendering still follows the extra eye layer.
	 */
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		Entity entity = event.getEntity();
		// The same event object is passed twice, once as the nullable generic Event and once as
		// the RenderPlayerEvent whose pose stack, buffers and light are used for drawing.
		execute(event, entity, event);
	}

	// Grows (or shrinks, for a negative offset) every model part and shifts head and hat vertically
	public static void offsetScale(PlayerModel model, Vector3f scale) {
		// Every listed part gets the same vector. Two of them also get a fixed 0.05 change to
		// f_104201_, with the sign taken from scale.x(): 0.015 adds 0.05 and the negated -0.015
		// subtracts 0.05. A call with the negated vector therefore takes back that shift exactly.
		model.f_102808_.m_253072_(scale);
		model.f_102808_.f_104201_ = (float) (model.f_102808_.f_104201_ + (scale.x() > 0 ? 0.05 : -0.05));
		model.f_102810_.m_253072_(scale);
		model.f_102812_.m_253072_(scale);
		model.f_102811_.m_253072_(scale);
		model.f_102814_.m_253072_(scale);
		model.f_102813_.m_253072_(scale);
		model.f_102809_.m_253072_(scale);
		model.f_102809_.f_104201_ = (float) (model.f_102809_.f_104201_ + (scale.x() > 0 ? 0.05 : -0.05));
		model.f_103378_.m_253072_(scale);
		model.f_103374_.m_253072_(scale);
		model.f_103375_.m_253072_(scale);
		model.f_103376_.m_253072_(scale);
		model.f_103377_.m_253072_(scale);
	}

	/**
	 * Holds pending work that the next renderHumanoid call runs once, after the model is enlarged
	 * and before it is drawn, and then clears. Iterating a ConcurrentLinkedQueue does not throw if
	 * entries are added while the loop runs.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	/**
	 * Draws the given model over the player being rendered, into the buffer vb. Every call copies
	 * state from the renderer's model first, so the model's earlier state matters only where this
	 * copy does not overwrite it.
	 */
	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel model, VertexConsumer vb) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		// Copy current model data from default model
		((HumanoidModel) (Object) playerRenderEvent.getRenderer().m_7200_()).m_102872_(model);
		AbstractClientPlayer player = ((AbstractClientPlayer) (Object) playerRenderEvent.getEntity());
		float partialTicks = playerRenderEvent.getPartialTick();
		// Only renderHumanoid sets f_102608_. renderEntity leaves this field as the copy from the
		// renderer's model set it.
		model.f_102608_ = player.m_21324_(partialTicks);
		float limbSwing = player.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = player.f_267362_.m_267711_(partialTicks);
		// Adds the fraction of the current tick to the tick counter, so an f_19797_ of 100 with
		// partialTicks 0.25 gives 100.25.
		float age = (float) player.f_19797_ + partialTicks;
		float yaw = Mth.m_14189_(partialTicks, player.f_20884_, player.f_20883_);
		float headYaw = Mth.m_14189_(partialTicks, player.f_20886_, player.f_20885_);
		// The head angle is passed relative to the body. For example, headYaw 30 and yaw 10 give
		// netHeadYaw 20.
		float netHeadYaw = headYaw - yaw;
		float headPitch = Mth.m_14179_(partialTicks, player.f_19860_, player.m_146909_());
		// The push here is paired with the m_85849_ pop at the end of the method. The renderer's
		// m_7523_ transform and the constant transforms below stay local to this draw and do not
		// change the stack the event continues with.
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(player, poseStack, age, yaw, partialTicks);
		{
			// renderEntity uses the same -0.938, -0.938, 0.938 factors and the same -1.501 shift,
			// so both methods place their model in the same way.
			poseStack.m_85841_(-0.938F, -0.938F, 0.938F);
			poseStack.m_85837_(0.0D, -1.501D, 0.000D);

			// All three components are 0.015. Because they are positive, offsetScale adds 0.05 on
			// this call.
			Vector3f scale = new Vector3f(0.015f);
			// The model is posed from the player's limb, age and head values first, so offsetScale
			// then works on parts that already hold this frame's pose.
			model.m_6839_(player, limbSwing, limbSwingAmount, partialTicks);
			model.m_6973_(player, limbSwing, limbSwingAmount, age, netHeadYaw, headPitch);
			offsetScale(model, scale);
			// The queued tasks run while the model is still enlarged. The queue is then cleared,
			// so each task runs during at most one renderHumanoid call.
			if (!capes.isEmpty()) {
				capes.forEach(Runnable::run);
				capes.clear();
			}
			// Uses the event's packed light, an overlay from m_115338_ with 0 as its second
			// argument, and 1.0 for all four colour components, so no tint is applied.
			model.m_7695_(poseStack, vb, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(player, 0), 1.0F, 1.0F, 1.0F, 1.0f);
			// negate() changes the same vector in place, from 0.015 to -0.015. The second
			// offsetScale call then undoes the 0.05 shift and applies the opposite vector.
			// VAMPHEADMOD is drawn three times per event, so without this step those changes would
			// stay on the model into the next call.
			scale.negate();
			offsetScale(model, scale);
		}
		poseStack.m_85849_();
	}

	/**
	 * Draws any EntityModel over the player with the same pose steps as renderHumanoid. It makes
	 * no offsetScale calls, does not touch capes, and does not set f_102608_.
	 */
	public static void renderEntity(RenderPlayerEvent playerRenderEvent, EntityModel model, VertexConsumer vb) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		// Copy current model data from default model
		((PlayerModel) (Object) playerRenderEvent.getRenderer().m_7200_()).m_102624_(model);
		AbstractClientPlayer player = ((AbstractClientPlayer) (Object) playerRenderEvent.getEntity());
		float partialTicks = playerRenderEvent.getPartialTick();
		float limbSwing = player.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = player.f_267362_.m_267711_(partialTicks);
		float age = (float) player.f_19797_ + partialTicks;
		float yaw = Mth.m_14189_(partialTicks, player.f_20884_, player.f_20883_);
		float headYaw = Mth.m_14189_(partialTicks, player.f_20886_, player.f_20885_);
		float netHeadYaw = headYaw - yaw;
		float headPitch = Mth.m_14179_(partialTicks, player.f_19860_, player.m_146909_());
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(player, poseStack, age, yaw, partialTicks);
		{
			poseStack.m_85841_(-0.938F, -0.938F, 0.938F);
			poseStack.m_85837_(0.0D, -1.501D, 0.000D);
			model.m_6839_(player, limbSwing, limbSwingAmount, partialTicks);
			model.m_6973_(player, limbSwing, limbSwingAmount, age, netHeadYaw, headPitch);
			model.m_7695_(poseStack, vb, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(player, 0), 1.0F, 1.0F, 1.0F, 1.0f);
		}
		poseStack.m_85849_();
	}

	/**
	 * Public entry point for callers that have no generic Event. It passes null for that argument
	 * and behaves the same as the event path.
	 */
	public static void execute(Entity entity, RenderPlayerEvent playerRenderEvent) {
		execute(null, entity, playerRenderEvent);
	}

	private static void execute(@Nullable Event event, Entity entity, RenderPlayerEvent playerRenderEvent) {
		// Nothing is drawn when either argument is null.
		if (entity == null || playerRenderEvent == null)
			return;
		// Nothing is drawn if the entity is a LivingEntity with the MobEffects.f_19609_ effect, if
		// its game type resolves to SPECTATOR, or if its transformed flag is set. Each capability
		// lookup falls back to a fresh PlayerVariables, so the field reads never see a null
		// holder.
		if ((entity instanceof LivingEntity _livEnt68 && _livEnt68.m_21023_(MobEffects.f_19609_))
				|| (((getEntityGameType(entity)) == GameType.SPECTATOR) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed)) {
			return;
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampiresight || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyesingui) {
			// eyetype (1 to 6) chooses the group of textures, and vampire chooses one texture
			// within it from the groups {1,3,4,6}, {2,5,7}, {8,10} and {9,11}. For example,
			// eyetype 2 with vampire 5 selects midhybrideyes.png. Any eyetype or vampire value
			// outside these cases leaves vampireeyes as an earlier call set it, and the three
			// draws below still run with that texture.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 1) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowvampireeyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 5
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowhybrideyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowbeasteyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowwidebeasthybrideyes.png"));
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 2) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/testgloew.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 5
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midhybrideyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midbeasteyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midbeasthybrideyes.png"));
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 3) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highvampireeyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 5
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highhybrideyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highbeasteyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highbeasthybrideyes.png"));
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 4) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowwidevampireeyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 5
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowwidehybrideyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midwidebeasteyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/lowwidebeasthybrideyes.png"));
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 5) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/middwidevampireeyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 5
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midwidehybrideyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midwidebeasteyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/midwidebeasthybrideyes.png"));
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).eyetype == 6) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 3
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 4
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 6) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highwidevampireeyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 2 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 5
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 7) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highwidehybrideyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highwidebeasteyes.png"));
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", ("textures/entities/highwidebeasthybrideyes.png"));
				}
			}
			// Draws the same model three times with the same texture, each time into a buffer from
			// a different RenderType factory: m_110431_, m_110488_ and m_173235_. Each
			// renderHumanoid call enlarges and then restores the shared model.
			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD,
					playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(((TvduModVariables.vampireeyes)))));

			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD,
					playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110488_(((TvduModVariables.vampireeyes)))));

			renderHumanoid(playerRenderEvent, TvduModHumanoidModels.VAMPHEADMOD,
					playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_173235_(((TvduModVariables.vampireeyes)))));
		}
	}

	/**
	 * Finds the game type used by the spectator check. Server players read it from their f_8941_
	 * field, other players look it up in the client's player list, and any other entity gives
	 * null.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			Minecraft minecraft = Minecraft.m_91087_();
			// Looks up the player list entry by the profile id from m_36316_. If no entry exists,
			// the method falls through and returns null.
			PlayerInfo _playerInfo = minecraft.m_91403_().m_104949_(_player.m_36316_().getId());
			if (_playerInfo != null)
				return _playerInfo.m_105325_();
		}
		// With null the SPECTATOR comparison in execute is false, so entities whose game type
		// cannot be found are still considered for rendering.
		return null;
	}
}
