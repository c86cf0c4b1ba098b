/*
 * Draws the Josie Saltzman mob with the same slim-body model and 0.5 shadow radius as the other
 * slim-body renderers. Only the texture differs, and every entity instance gets that one fixed
 * texture path.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.Modelslimbody;
import net.mcreator.tvdu.entity.JosieSaltzmanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class JosieSaltzmanRenderer extends MobRenderer<JosieSaltzmanEntity, Modelslimbody<JosieSaltzmanEntity>> {
	public JosieSaltzmanRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelslimbody<JosieSaltzmanEntity>(context.m_174023_(Modelslimbody.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(JosieSaltzmanEntity entity) {
		return new ResourceLocation("tvdu:textures/entities/josie-saltzman-season-one-2-0-on-planetminecraft-com.png");
	}
}
