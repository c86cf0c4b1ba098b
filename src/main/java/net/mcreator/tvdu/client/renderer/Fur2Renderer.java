/*
 * Draws Fur2Entity with ModelFeralWolf, built from its LAYER_LOCATION via context.m_174023_, with
 * a 0.5f shadow radius and no extra layers.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.ModelFeralWolf;
import net.mcreator.tvdu.entity.Fur2Entity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class Fur2Renderer extends MobRenderer<Fur2Entity, ModelFeralWolf<Fur2Entity>> {
    public Fur2Renderer(EntityRendererProvider.Context context) {
        super(context, new ModelFeralWolf(context.m_174023_(ModelFeralWolf.LAYER_LOCATION)), 0.5f);
    }

    /**
     * Gives wolf_brown.png for every entity, so all Fur2Entity instances share one look.
     */
    public ResourceLocation m_5478_(Fur2Entity entity) {
        return new ResourceLocation("tvdu:textures/entities/wolf_brown.png");
    }
}
