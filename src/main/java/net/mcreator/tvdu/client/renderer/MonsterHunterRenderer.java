/*
 * Draws MonsterHunterEntity with Modelstevemodel, built from its LAYER_LOCATION via
 * context.m_174023_, with a 0.5f shadow radius and no extra layers.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.Modelstevemodel;
import net.mcreator.tvdu.entity.MonsterHunterEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MonsterHunterRenderer extends MobRenderer<MonsterHunterEntity, Modelstevemodel<MonsterHunterEntity>> {
    public MonsterHunterRenderer(EntityRendererProvider.Context context) {
        super(context, new Modelstevemodel(context.m_174023_(Modelstevemodel.LAYER_LOCATION)), 0.5f);
    }

    /**
     * Builds a new ResourceLocation for one fixed tvdu texture path on every call, ignoring the
     * entity, so all instances look alike.
     */
    public ResourceLocation m_5478_(MonsterHunterEntity entity) {
        return new ResourceLocation("tvdu:textures/entities/7e5962f2758fed49.png");
    }
}
