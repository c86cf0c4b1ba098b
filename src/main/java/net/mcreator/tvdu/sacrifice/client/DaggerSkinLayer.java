/*
 * Draws translucent overlays over the player model while SacrificePose reports the player as
 * bound. A grey tint is always drawn, and a second texture is added on top when the player's
 * vampire value is above zero. TundeBladeLayer registers this layer on each player renderer.
 */
package net.mcreator.tvdu.sacrifice.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.tvdu.sacrifice.SacrificePose;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class DaggerSkinLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation GREY = new ResourceLocation("tvdu", "textures/entities/dagger_grey.png");
	private static final ResourceLocation DRY = new ResourceLocation("tvdu", "textures/entities/desicattion.png");

	public DaggerSkinLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer p, float limb,
			float amount, float partial, float age, float yaw, float pitch) {
		// Invisible and spectator players get no overlay, even when bound.
		if (!SacrificePose.bound(p) || p.m_20145_() || p.m_5833_()) return;
		pose.m_85836_();
		// Scaling just past 1 puts the overlay slightly outside the skin, so the two surfaces do
		// not draw at the same depth.
		pose.m_85841_(1.002F, 1.002F, 1.002F);
		// Grey colour at 0.52 on each channel, with 0.42 alpha so the skin shows through.
		m_117386_().m_7695_(pose, buffer.m_6299_(RenderType.m_110473_(GREY)), light,
				OverlayTexture.f_118083_, .52F, .52F, .52F, .42F);
		if (SacrificeSystem.vars(p).vampire > 0D) {
			// Scales multiply, so this layer sits at about 1.002 × 1.001 ≈ 1.003, just outside the
			// grey one.
			pose.m_85841_(1.001F, 1.001F, 1.001F);
			m_117386_().m_7695_(pose, buffer.m_6299_(RenderType.m_110473_(DRY)), light,
					OverlayTexture.f_118083_, .65F, .65F, .65F, .78F);
		}
		// Restores the pose pushed above so later layers are not drawn with the enlarged scale.
		pose.m_85849_();
	}
}
