/*
 * On the client, whenever an arm is drawn in first person, checks the local player and, when the
 * conditions hold, cancels the normal arm draw and redraws that arm's model part with the
 * desiccation texture. The subscriber collects the local player, its world, its renderer's model
 * and the event's pose stack, and hands them to the private execute. getEntityGameType supplies
 * the game mode, so spectators are skipped.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderDesiccationInFirstPersonProcedure {
	@SubscribeEvent
	public static void onArmRendered(RenderArmEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_);
		// The event is passed twice: once as the generic event that may be cancelled, and once as
		// the arm event that supplies the arm, buffers and light.
		execute(event, mc.f_91074_.m_9236_(), event, mc.f_91074_, renderer.m_7200_(), event.getPoseStack());
	}

	public static void execute(LevelAccessor world, RenderArmEvent armRenderEvent, Entity entity, EntityModel playerModel, PoseStack poseStack) {
		execute(null, world, armRenderEvent, entity, playerModel, poseStack);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, RenderArmEvent armRenderEvent, Entity entity, EntityModel playerModel, PoseStack poseStack) {
		if (armRenderEvent == null || entity == null || playerModel == null || poseStack == null)
			return;
		// Several checks must all hold. The entity lacks MobEffects.f_19609_, and it is not a
		// spectator; a null game type passes. Psychic must be at least 2 or vampire at least 1,
		// and a player's m_36324_().m_38702_() must be 0 or less, while non-players count as 0. A
		// missing capability falls back to a fresh PlayerVariables with its defaults.
		if (world.m_5776_() && (!(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21023_(MobEffects.f_19609_) : false))
				&& (getEntityGameType(entity) != GameType.SPECTATOR) && ((!(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21023_(MobEffects.f_19609_) : false))
						&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 2
								|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1)
						&& ((entity instanceof Player _plr) ? _plr.m_36324_().m_38702_() : 0) <= 0)) {
			// Through the public overload the event is null, so nothing is cancelled and the
			// texture is drawn over the normal arm instead of replacing it.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
			ResourceLocation textureLoc = new ResourceLocation("tvdu:textures/entities/desicattion.png");
			ModelPart renderModel;
			// Casting to PlayerModel throws if the renderer's model is any other kind; any arm
			// other than LEFT uses f_102811_.
			if (armRenderEvent.getArm() == HumanoidArm.LEFT) {
				renderModel = ((PlayerModel) playerModel).f_102812_;
			} else {
				renderModel = ((PlayerModel) playerModel).f_102811_;
			}
			renderModel.m_233569_();
			// Drawn at the event's packed light with all four colour factors at 1, so the texture
			// keeps its own colours and alpha.
			renderModel.m_104306_(poseStack, armRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(textureLoc)), armRenderEvent.getPackedLight(), OverlayTexture.f_118083_, 1, 1, 1, 1);
		}
	}

	/**
	 * Returns null for non-player entities, or when a client player has no PlayerInfo entry for
	 * its profile id.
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
