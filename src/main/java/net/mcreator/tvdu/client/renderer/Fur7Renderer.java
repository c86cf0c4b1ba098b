/*
 * Draws Fur7Entity with ModelFeralWolf, built from its LAYER_LOCATION via context.m_174023_, with
 * a 0.5f shadow radius and no extra layers.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.model.ModelFeralWolf;
import net.mcreator.tvdu.entity.Fur7Entity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class Fur7Renderer extends MobRenderer<Fur7Entity, ModelFeralWolf<Fur7Entity>> {
    public Fur7Renderer(EntityRendererProvider.Context context) {
        super(context, new ModelFeralWolf(context.m_174023_(ModelFeralWolf.LAYER_LOCATION)), 0.5f);
    }

    /**
     * Gives wolf_snowy.png for every entity, so all Fur7Entity instances share one look.
     */
    public ResourceLocation m_5478_(Fur7Entity entity) {
        return new ResourceLocation("tvdu:textures/entities/wolf_snowy.png");
    }
}
