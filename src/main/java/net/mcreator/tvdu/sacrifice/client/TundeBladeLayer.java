/*
 * Adds this layer and DaggerSkinLayer to each player renderer when the mod event bus fires
 * AddLayers on the client. When rendering, it draws a blade item attached to the player's model
 * while either of two Otherside flags is set. The item and its transform follow the model part, so
 * the blade moves with the player's animation.
 */
package net.mcreator.tvdu.sacrifice.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TundeBladeLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public TundeBladeLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@SubscribeEvent
	public static void layers(EntityRenderersEvent.AddLayers e) {
		// Runs once for each player skin type, so every player renderer gets both layers.
		for (String skin : e.getSkins())
			if (e.getSkin(skin) instanceof PlayerRenderer renderer) {
				renderer.m_115326_(new TundeBladeLayer(renderer));
				renderer.m_115326_(new DaggerSkinLayer(renderer));
			}
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player, float limb,
			float amount, float partial, float age, float yaw, float pitch) {
		// By operator precedence this returns when neither flag is set, or when the player is
		// invisible or a spectator.
		if (!OthersideSystem.vars(player).tundedaggered && !OthersideSystem.vars(player).daggered
				|| player.m_20145_() || player.m_5833_()) return;
		pose.m_85836_();
		// Applies the model part's own translation and rotation, so the offsets below are measured
		// in that part's frame.
		m_117386_().f_102810_.m_104299_(pose);
		// Shifts the item 0.25 along y and −0.1 along z within the part's frame.
		pose.m_85837_(0D, .25D, -.1D);
		// Two 90° turns about different axes set how the blade lies against the model.
		pose.m_252781_(Axis.f_252529_.m_252977_(90F));
		pose.m_252781_(Axis.f_252436_.m_252977_(90F));
		pose.m_85841_(.7F, .7F, .7F);
		// When both flags are set, tundedaggered takes priority and the Papa Tunde blade is drawn
		// instead of the silver dagger.
		Minecraft.m_91087_().m_91291_().m_269128_(new ItemStack(
				OthersideSystem.vars(player).tundedaggered ? TvduModItems.PAPA_TUNDE_BLADE.get() : TvduModItems.SILVER_DAGGER.get()),
				ItemDisplayContext.NONE, light, OverlayTexture.f_118083_, pose, buffer, player.m_9236_(), player.m_19879_());
		// Pops the pose pushed above so the part transform does not carry over to other layers.
		pose.m_85849_();
	}
}
