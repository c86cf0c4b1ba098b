/*
 * Changes how the local player's arms are drawn in first person, running last and even on
 * cancelled events. A transformed player gets the arm render cancelled and a wolf forepaw drawn in
 * its place, textured by fur colour. A siphoning player gets a siphoning texture drawn over the
 * normal arm. The wolf model is baked lazily into a static field and dropped on logout, so the
 * next session bakes it again.
 */
package net.mcreator.tvdu.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.tvdu.client.model.ModelFeralWolf;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class FirstPersonMagicHands {
	/**
	 * Baked on first use; null until a transformed arm is rendered.
	 */
	private static ModelFeralWolf<?> wolf;

	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void arm(RenderArmEvent e) {
		AbstractClientPlayer p = e.getPlayer();
		// Invisible and spectating players are left to the normal arm render.
		if (p == null || p.m_20145_() || p.m_5833_())
			return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		PoseStack pose = e.getPoseStack();
		boolean left = e.getArm() == HumanoidArm.LEFT;
		if (v.transformed) {
			e.setCanceled(true);
			if (wolf == null)
				wolf = new ModelFeralWolf<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelFeralWolf.LAYER_LOCATION));
			ModelPart paw = left ? wolf.lForePaw : wolf.rForePaw;
			pose.m_85836_();
			pose.m_85837_(left ? 0.05 : -0.05, 0.55, -0.15);
			pose.m_85841_(1.4F, 1.4F, 1.4F);
			// The paw's pose is reset before it is drawn.
			paw.m_233569_();
			// Model coordinates are in sixteenths of a block, so dividing the pivot by 16 and
			// translating by its negative cancels the paw's own offset and draws it around the
			// pose origin.
			pose.m_85837_(-paw.f_104200_ / 16.0, -paw.f_104201_ / 16.0, -paw.f_104202_ / 16.0);
			paw.m_104301_(pose, e.getMultiBufferSource().m_6299_(RenderType.m_110458_(WolfSkins.texture(v.furcolour))), e.getPackedLight(), OverlayTexture.f_118083_);
			pose.m_85849_();
			return;
		}
		if (!v.siphoningothers && !v.siphoningself)
			return;
		// overlay the siphoning texture on the player's own arm
		PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(p);
		PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
		ModelPart arm = left ? model.f_102812_ : model.f_102811_;
		// A slim skin model gets the slim variant of the siphoning texture.
		ResourceLocation texture = p.m_108564_().equals("slim") ? TvduModVariables.siphonslim : TvduModVariables.siphoning;
		pose.m_85836_();
		arm.m_233569_();
		// Rotations are zeroed so the overlay is drawn straight, whatever rotation the arm was
		// left with.
		arm.f_104203_ = 0.0F;
		arm.f_104204_ = 0.0F;
		arm.f_104205_ = 0.0F;
		// Scaling by 1.005 draws the overlay just outside the skin so the two surfaces do not
		// fight for the same depth.
		pose.m_85841_(1.005F, 1.005F, 1.005F);
		arm.m_104301_(pose, e.getMultiBufferSource().m_6299_(RenderType.m_234338_(texture)), e.getPackedLight(), OverlayTexture.f_118083_);
		pose.m_85849_();
	}

	@SubscribeEvent
	public static void reload(ClientPlayerNetworkEvent.LoggingOut e) {
		wolf = null;
	}
}
