/*
 * Draws the Bonnie Bennett mob with the slim-body model baked from that model's layer location and
 * a 0.5 shadow radius. It returns one fixed texture in the tvdu namespace for every entity
 * instance.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.Modelslimbody;
import net.mcreator.tvdu.entity.BonnieBennettEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BonnieBennettRenderer extends MobRenderer<BonnieBennettEntity, Modelslimbody<BonnieBennettEntity>> {
	public BonnieBennettRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelslimbody<BonnieBennettEntity>(context.m_174023_(Modelslimbody.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(BonnieBennettEntity entity) {
		return new ResourceLocation("tvdu:textures/entities/bonnie.png");
	}
}
