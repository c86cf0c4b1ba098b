/*
 * Draws players on the client with a desiccated look in place of their normal render. Before each
 * player render, it reads the player's mod capability values. If the player passes the checks and
 * has vampire >= 1 or psychic >= 2, it stores an eye texture in the shared static
 * TvduModVariables.vampireeyes field and cancels the normal render. It then draws the player's
 * model twice, first with the desiccation texture and then with the eye texture. renderHumanoid
 * does each draw: it poses the model from the player's animation state, inflates it through
 * offsetScale, runs queued capes tasks, draws, then undoes the inflation.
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

/**
 * Registered for the client side only, so the static handler below receives player render events
 * there and is never subscribed on a dedicated server.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderDesiccationProcedure {
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		// The same event is passed twice: once as the event to cancel and once as the source of
		// pose stack, buffers, light and partial tick. The model comes from the renderer's m_7200_
		// and is the object later posed, changed and drawn, so execute needs it to be a
		// PlayerModel or its casts throw.
		execute(event, event.getEntity(), event.getRenderer().m_7200_(), event);
	}

	// Grows (or, with a negated offset, shrinks back) every model part so the overlay sits just above the skin
	public static void offsetScale(PlayerModel model, Vector3f offset) {
		// The same vector goes to each of the twelve parts listed here, so every listed part
		// changes by the same amount and a negated call changes them back.
		model.f_102808_.m_253072_(offset);
		// The f_104201_ shift (here and on f_102809_ below) is chosen by the sign of offset.x:
		// with x = 0.015 it adds 0.05, and with the negated x = -0.015 it subtracts 0.05, so a
		// call followed by its negated call leaves the parts where they started.
		model.f_102808_.f_104201_ += offset.x() > 0.0F ? 0.05 : -0.05;
		model.f_102810_.m_253072_(offset);
		model.f_102812_.m_253072_(offset);
		model.f_102811_.m_253072_(offset);
		model.f_102814_.m_253072_(offset);
		model.f_102813_.m_253072_(offset);
		model.f_102809_.m_253072_(offset);
		model.f_102809_.f_104201_ += offset.x() > 0.0F ? 0.05 : -0.05;
		model.f_103378_.m_253072_(offset);
		model.f_103374_.m_253072_(offset);
		model.f_103375_.m_253072_(offset);
		model.f_103376_.m_253072_(offset);
		model.f_103377_.m_253072_(offset);
	}

	/**
	 * The concurrent queue lets tasks be added from another thread. renderHumanoid runs each
	 * queued task once, after the model is posed and inflated and before it draws, then empties
	 * the queue. Because execute calls renderHumanoid twice per player, queued tasks run in the
	 * first pass only, the desiccation pass.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	/**
	 * Poses and draws a PlayerModel with the given vertex consumer. The model is changed in place
	 * and restored before returning, so the caller gets it back at its original size.
	 */
	public static void renderHumanoid(RenderPlayerEvent playerRenderEvent, PlayerModel model, VertexConsumer vertexConsumer) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		((HumanoidModel) playerRenderEvent.getRenderer().m_7200_()).m_102872_((HumanoidModel) model);
		// Throws ClassCastException if the event's entity is not an AbstractClientPlayer.
		AbstractClientPlayer eventEntity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float partialTicks = playerRenderEvent.getPartialTick();
		model.f_102608_ = eventEntity.m_21324_(partialTicks);
		// Every animation input is computed with the same partialTicks, so together they describe
		// one moment between two ticks.
		float limbSwing = eventEntity.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = eventEntity.f_267362_.m_267711_(partialTicks);
		// Example: with f_19797_ at 120 and a partial tick of 0.25, ageInTicks is 120.25.
		float ageInTicks = eventEntity.f_19797_ + partialTicks;
		float bodyYaw = Mth.m_14189_(partialTicks, eventEntity.f_20884_, eventEntity.f_20883_);
		float headYaw = Mth.m_14189_(partialTicks, eventEntity.f_20886_, eventEntity.f_20885_);
		// Plain difference of the two values: a headYaw of 40 and a bodyYaw of 30 give a
		// netHeadYaw of 10.
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(partialTicks, eventEntity.f_19860_, eventEntity.m_146909_());
		poseStack.m_85836_();
		// The renderer's m_7523_ is given this entity, the age and the body yaw, and applies its
		// transform to the pose stack before the fixed scale and shift below. The overlay
		// therefore picks up the same placement the renderer uses.
		playerRenderEvent.getRenderer().m_7523_(eventEntity, poseStack, ageInTicks, bodyYaw, partialTicks);
		// These scale and shift values are identical in renderEntity; change them together or the
		// two draw paths will place the model differently. The negative x and y factors flip those
		// two axes.
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		// Kept in a variable because negate() below changes this same vector in place, turning
		// 0.015 into -0.015 for the undo call.
		Vector3f offset = new Vector3f(0.015f);
		model.m_6839_(eventEntity, limbSwing, limbSwingAmount, partialTicks);
		model.m_6973_(eventEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// Posing runs first and the inflation is applied after it, so the draw sees the posed
		// parts with the offset added.
		offsetScale(model, offset);
		// Tasks run in the order they were queued and are then cleared, so no task runs twice. The
		// emptiness check skips both steps in the usual case of an empty queue.
		if (!capes.isEmpty()) {
			capes.forEach(Runnable::run);
			capes.clear();
		}
		model.m_7695_(poseStack, vertexConsumer, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(eventEntity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
		// Must follow the draw. The parts were changed in place, so without this each call would
		// grow the model by another 0.015 and move two parts by another 0.05, every frame.
		offsetScale(model, offset.negate());
		poseStack.m_85849_();
	}

	/**
	 * Same posing and draw as renderHumanoid, but for any EntityModel. It calls m_102624_ on the
	 * renderer's model, which must be a PlayerModel. It sets no f_102608_, applies no offset and
	 * leaves the capes queue untouched, so the model needs no restoring afterwards.
	 */
	public static void renderEntity(RenderPlayerEvent playerRenderEvent, EntityModel model, VertexConsumer vertexConsumer) {
		PoseStack poseStack = playerRenderEvent.getPoseStack();
		((PlayerModel) playerRenderEvent.getRenderer().m_7200_()).m_102624_(model);
		AbstractClientPlayer eventEntity = (AbstractClientPlayer) playerRenderEvent.getEntity();
		float partialTicks = playerRenderEvent.getPartialTick();
		float limbSwing = eventEntity.f_267362_.m_267590_(partialTicks);
		float limbSwingAmount = eventEntity.f_267362_.m_267711_(partialTicks);
		float ageInTicks = eventEntity.f_19797_ + partialTicks;
		float bodyYaw = Mth.m_14189_(partialTicks, eventEntity.f_20884_, eventEntity.f_20883_);
		float headYaw = Mth.m_14189_(partialTicks, eventEntity.f_20886_, eventEntity.f_20885_);
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.m_14179_(partialTicks, eventEntity.f_19860_, eventEntity.m_146909_());
		poseStack.m_85836_();
		playerRenderEvent.getRenderer().m_7523_(eventEntity, poseStack, ageInTicks, bodyYaw, partialTicks);
		// Same scale and shift as renderHumanoid; keep the two in step.
		poseStack.m_85841_(-0.938f, -0.938f, 0.938f);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		model.m_6839_(eventEntity, limbSwing, limbSwingAmount, partialTicks);
		model.m_6973_(eventEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		model.m_7695_(poseStack, vertexConsumer, playerRenderEvent.getPackedLight(), LivingEntityRenderer.m_115338_(eventEntity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
		poseStack.m_85849_();
	}

	/**
	 * Entry point for callers outside the event handler. With a null event nothing is cancelled or
	 * denied, so the desiccated layers are drawn in addition to whatever the caller renders.
	 */
	public static void execute(Entity entity, EntityModel entityModel, RenderPlayerEvent playerRenderEvent) {
		execute(null, entity, entityModel, playerRenderEvent);
	}

	private static void execute(@Nullable Event event, Entity entity, EntityModel entityModel, RenderPlayerEvent playerRenderEvent) {
		// A null entity, model or render event ends the call with nothing drawn.
		if (entity == null || entityModel == null || playerRenderEvent == null)
			return;
		// Only visible, non-spectating, untransformed players with an empty food bar are drawn desiccated
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19609_) : false) || (getEntityGameType(entity) == GameType.SPECTATOR || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).transformed)
				|| (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) != 0) {
			// getEntityGameType can return null, and null never equals SPECTATOR, so a player
			// whose mode can't be found is not skipped. A non-Player entity contributes 0 to the
			// last test, so that test never skips it.
			return;
		}
		// Vampires are tested before psychics, so a player with vampire >= 1 and psychic >= 2 goes
		// down this branch. Each read asks the capability again; when the entity lacks it, a new
		// PlayerVariables is built, and its default field values decide every test.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
			// eyetype 1 to 6 selects the texture set, and the vampire value selects within it.
			// Values 1, 3, 4 or 6 give the vampire eyes, 2, 5 or 7 the hybrid eyes, 8 or 10 the
			// beast eyes, and 9 or 11 the beast-hybrid eyes. Example: eyetype 2 with vampire 5
			// fails the first group, matches the second and picks midhybrideyes.png.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 1) {
				if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 1 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 3 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 4
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 6)) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 2 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 5 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 7)) {
						if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 8 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 10)) {
							// A vampire value outside these groups, such as 12, sets nothing here,
							// and neither does an eyetype outside 1 to 6. In those cases
							// vampireeyes keeps whatever texture it last held, which may come from
							// another player, since the field is shared static state.
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 9 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 11) {
								TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowwidebeasthybrideyes.png");
							}
						} else {
							TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowbeasteyes.png");
						}
					} else {
						TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowhybrideyes.png");
					}
				} else {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowvampireeyes.png");
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 2) {
				if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 1 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 3 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 4
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 6)) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 2 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 5 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 7)) {
						if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 8 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 10)) {
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 9 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 11) {
								TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midbeasthybrideyes.png");
							}
						} else {
							TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midbeasteyes.png");
						}
					} else {
						TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midhybrideyes.png");
					}
				} else {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midvampireeyes.png");
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 3) {
				if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 1 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 3 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 4
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 6)) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 2 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 5 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 7)) {
						if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 8 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 10)) {
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 9 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 11) {
								TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highbeasthybrideyes.png");
							}
						} else {
							TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highbeasteyes.png");
						}
					} else {
						TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highhybrideyes.png");
					}
				} else {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highvampireeyes.png");
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 4) {
				if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 1 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 3 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 4
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 6)) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 2 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 5 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 7)) {
						if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 8 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 10)) {
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 9 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 11) {
								TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowwidebeasthybrideyes.png");
							}
						} else {
							TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midwidebeasteyes.png");
						}
					} else {
						TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowwidehybrideyes.png");
					}
				} else {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/lowwidevampireeyes.png");
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 5) {
				if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 1 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 3 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 4
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 6)) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 2 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 5 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 7)) {
						if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 8 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 10)) {
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 9 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 11) {
								TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midwidebeasthybrideyes.png");
							}
						} else {
							TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midwidebeasteyes.png");
						}
					} else {
						TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midwidehybrideyes.png");
					}
				} else {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/middwidevampireeyes.png");
				}
			} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).eyetype == 6) {
				if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 1 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 3 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 4
						|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 6)) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 2 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 5 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 7)) {
						if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 8 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 10)) {
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 9 || entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire == 11) {
								TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highwidebeasthybrideyes.png");
							}
						} else {
							TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highwidebeasteyes.png");
						}
					} else {
						TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highwidehybrideyes.png");
					}
				} else {
					TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/highwidevampireeyes.png");
				}
			}
			// Cancelling RenderPlayerEvent.Pre stops the normal player render, so the two layers
			// below replace it instead of drawing over it. The hasResult branch only applies to an
			// event that cannot be cancelled.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
			// The desiccation texture is the same in both branches; only the eye layer varies
			// between players.
			ResourceLocation res = new ResourceLocation("tvdu:textures/entities/desicattion.png");
			// Two passes with the same model and the same pose: the desiccation skin first, then
			// the eyes over it. The eye texture is read back from the shared field right after it
			// was chosen.
			renderHumanoid(playerRenderEvent, (PlayerModel) entityModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(res)));
			ResourceLocation eyesTexture = TvduModVariables.vampireeyes;
			renderHumanoid(playerRenderEvent, (PlayerModel) entityModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(eyesTexture)));
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 2) {
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
			TvduModVariables.vampireeyes = new ResourceLocation("tvdu", "textures/entities/midvampireeyes.png");
			ResourceLocation res = new ResourceLocation("tvdu:textures/entities/desicattion.png");
			renderHumanoid(playerRenderEvent, (PlayerModel) entityModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(res)));
			ResourceLocation eyesTexture = TvduModVariables.vampireeyes;
			renderHumanoid(playerRenderEvent, (PlayerModel) entityModel, playerRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(eyesTexture)));
		}
	}

	/**
	 * Finds the player's game mode for the spectator test in execute.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer) {
			// A server-side player reports its mode directly through its f_8941_ field.
			return _serverPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// For a player where m_9236_().m_5776_() holds, the mode comes from the client's entry
			// for that player, looked up by profile id.
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerInfo != null) {
				return playerInfo.m_105325_();
			}
		}
		// Reached for non-players, for players that meet neither condition, and when no entry
		// exists; execute then treats the player as not spectating.
		return null;
	}
}
