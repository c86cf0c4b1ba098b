/*
 * Draws MikaelMikaelsonEntity as a standard humanoid with an armor layer and one unchanging
 * texture, so every instance of this entity looks the same.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.entity.MikaelMikaelsonEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class MikaelMikaelsonRenderer extends HumanoidMobRenderer<MikaelMikaelsonEntity, HumanoidModel<MikaelMikaelsonEntity>> {
    /**
     * Passes a humanoid model from layer f_171162_ and a 0.5f shadow radius to the parent. It then
     * hands m_115326_ an armor layer holding models from f_171164_ and f_171165_ and
     * context.m_266367_().
     */
    public MikaelMikaelsonRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        m_115326_((RenderLayer) new HumanoidArmorLayer(this, new HumanoidModel(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel(context.m_174023_(ModelLayers.f_171165_)), context.m_266367_()));
    }

    /**
     * Returns the same tvdu path whatever the entity's state.
     */
    public ResourceLocation m_5478_(MikaelMikaelsonEntity entity) {
        return new ResourceLocation("tvdu:textures/entities/finn-mikaelson-the-originals-on-planetminecraft-com.png");
    }
}
