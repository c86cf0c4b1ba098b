/*
 * Draws Fur6Entity with ModelFeralWolf, built from its LAYER_LOCATION via context.m_174023_, with
 * a 0.5f shadow radius and no extra layers.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.ModelFeralWolf;
import net.mcreator.tvdu.entity.Fur6Entity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class Fur6Renderer extends MobRenderer<Fur6Entity, ModelFeralWolf<Fur6Entity>> {
    public Fur6Renderer(EntityRendererProvider.Context context) {
        super(context, new ModelFeralWolf(context.m_174023_(ModelFeralWolf.LAYER_LOCATION)), 0.5f);
    }

    /**
     * Gives wolf_dirty.png for every entity, so all Fur6Entity instances share one look.
     */
    public ResourceLocation m_5478_(Fur6Entity entity) {
        return new ResourceLocation("tvdu:textures/entities/wolf_dirty.png");
    }
}
