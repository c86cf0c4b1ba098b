/*
 * Draws the Lizzie Saltzman mob with the shared slim-body model and a 0.5 shadow radius. Every
 * entity instance gets one fixed texture path, and only that path sets this renderer apart from
 * its sibling renderers.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.Modelslimbody;
import net.mcreator.tvdu.entity.LizzieSaltzmanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LizzieSaltzmanRenderer extends MobRenderer<LizzieSaltzmanEntity, Modelslimbody<LizzieSaltzmanEntity>> {
	public LizzieSaltzmanRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelslimbody<LizzieSaltzmanEntity>(context.m_174023_(Modelslimbody.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(LizzieSaltzmanEntity entity) {
		return new ResourceLocation("tvdu:textures/entities/lizzie-saltzman-season-one-on-planetminecraft-com.png");
	}
}
