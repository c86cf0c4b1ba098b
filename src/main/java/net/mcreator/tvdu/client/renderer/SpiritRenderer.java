/*
 * Draws the spirit mob with the vanilla humanoid model and a 0.5 shadow radius, plus a humanoid
 * armor layer built from two more baked humanoid layers. It uses one fixed texture and overrides
 * one check to return false always.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.entity.SpiritEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class SpiritRenderer extends HumanoidMobRenderer<SpiritEntity, HumanoidModel<SpiritEntity>> {
	public SpiritRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
		// The armor layer needs its own two models, baked from separate layer locations, and is
		// added once at construction.
		this.m_115326_(new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
	}

	@Override
	public ResourceLocation m_5478_(SpiritEntity entity) {
		return new ResourceLocation("tvdu:textures/entities/75e83a1c732b711d.png");
	}

	/**
	 * Ignores the entity's state and always returns false instead of the superclass result.
	 */
	@Override
	protected boolean m_5933_(SpiritEntity entity) {
		return false;
	}
}
