/*
 * Draws the Rebekah mob with a humanoid body model and an armour layer, and always gives it the
 * same texture.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.entity.RebekhaMikaelsonEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders Rebekah with a humanoid model and an armour layer.
 */
public class RebekhaMikaelsonRenderer extends HumanoidMobRenderer<RebekhaMikaelsonEntity, HumanoidModel<RebekhaMikaelsonEntity>> {

	/**
	 * Builds three humanoid models from three separate model layers: one for the body and a pair
	 * for worn armour.
	 */
	public RebekhaMikaelsonRenderer(EntityRendererProvider.Context context) {
		// The 0.5f is the shadow radius passed to the mob renderer.
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		// The armour layer takes the second and third models as its inner and outer armour models,
		// drawn over the body model given to super.
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)),
				new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	public ResourceLocation m_5478_(RebekhaMikaelsonEntity entity) {
		// The texture path is fixed, so every Rebekah entity looks the same whatever its state.
		return new ResourceLocation("tvdu:textures/entities/rebekah-mikaelson-the-originals-on-planetminecraft-com.png");
	}
}
