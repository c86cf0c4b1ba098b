/*
 * Adds a claw model over the first-person arm of the local player while the arm is drawn, on the
 * client only. onArmRendered collects the local player, its level and its renderer's model, then
 * hands them to execute. execute draws only when a chain of checks passes: the player lacks the
 * f_19609_ effect and is not a spectator. The player's OthersideSystem state must also not be
 * transformed, and its capability must have claws set. The slimskin flag then picks between two
 * claw models, and only the arm part matching the event's side is drawn.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModHumanoidModels;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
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
public class RenderWerewolfClawsInFirstPersonProcedure {
	@SubscribeEvent
	public static void onArmRendered(RenderArmEvent event) {
		// The player, its level and its renderer all come from the Minecraft instance rather than
		// the event. The cast assumes the dispatcher returns a PlayerRenderer for the local
		// player.
		Minecraft mc = Minecraft.m_91087_();
		PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_);
		execute(event, mc.f_91074_.m_9236_(), event, mc.f_91074_, renderer.m_7200_(), event.getPoseStack());
	}

	public static void execute(LevelAccessor world, RenderArmEvent armRenderEvent, Entity entity, EntityModel entityModel, PoseStack poseStack) {
		execute(null, world, armRenderEvent, entity, entityModel, poseStack);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, RenderArmEvent armRenderEvent, Entity entity, EntityModel entityModel, PoseStack poseStack) {
		if (armRenderEvent == null || entity == null || entityModel == null || poseStack == null)
			return;
		// Nothing is drawn unless the level's m_5776_ check is true.
		if (world.m_5776_()) {
			// A missing capability falls back to a new PlayerVariables, so claws then takes that
			// default. A null game type from getEntityGameType is not SPECTATOR, so an unknown
			// mode does not block drawing.
			if ((!(entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19609_)))
					&& (!(getEntityGameType(entity) == GameType.SPECTATOR))
					&& ((!(entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(MobEffects.f_19609_)))
							&& (!OthersideSystem.vars(entity).transformed && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
									.orElse(new TvduModVariables.PlayerVariables())).claws))) {
				// The else-if below tests the negation of the same flag, so exactly one of the two
				// models is drawn. Both branches use the same claws.png texture.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).slimskin) {
					ResourceLocation modeltexture = new ResourceLocation("tvdu:textures/entities/claws.png");
					PlayerModel model = TvduModHumanoidModels.CLAWSSLIMFP;
					// HumanoidArm.LEFT selects f_102812_; any other arm value selects f_102811_.
					// m_233569_ is called on that part before it is drawn with the event's pose,
					// light and full colour.
					ModelPart modelRenderer = armRenderEvent.getArm() == HumanoidArm.LEFT ? model.f_102812_ : model.f_102811_;
					modelRenderer.m_233569_();
					modelRenderer.m_104306_(poseStack, armRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(modeltexture)), armRenderEvent.getPackedLight(),
							OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
				} else if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).slimskin) {
					ResourceLocation modeltexture = new ResourceLocation("tvdu:textures/entities/claws.png");
					PlayerModel model = TvduModHumanoidModels.CLAWSFP;
					ModelPart modelRenderer = armRenderEvent.getArm() == HumanoidArm.LEFT ? model.f_102812_ : model.f_102811_;
					modelRenderer.m_233569_();
					modelRenderer.m_104306_(poseStack, armRenderEvent.getMultiBufferSource().m_6299_(RenderType.m_110431_(modeltexture)), armRenderEvent.getPackedLight(),
							OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
				}
			}
		}
	}

	/**
	 * A ServerPlayer reports its mode through f_8941_. A Player whose level passes m_5776_ is
	 * looked up by profile id in the client connection's player info. Any other entity, or a
	 * player with no matching info, yields null.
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
