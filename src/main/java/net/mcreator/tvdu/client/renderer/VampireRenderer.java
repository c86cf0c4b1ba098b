package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.Modelslimbody;
import net.mcreator.tvdu.entity.VampireEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VampireRenderer extends MobRenderer<VampireEntity, Modelslimbody<VampireEntity>> {
	public VampireRenderer(EntityRendererProvider.Context context) {
		// Body model comes from Modelslimbody's own layer location; 0.5f is the shadow radius.
		super(context, new Modelslimbody<VampireEntity>(context.m_174023_(Modelslimbody.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(VampireEntity entity) {
		// One fixed texture for every vampire.
		return new ResourceLocation("tvdu:textures/entities/vampire_1.png");
	}
}
