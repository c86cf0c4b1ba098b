/*
 * Draws werewolf mobs with the feral wolf model and takes each entity's texture from a skin value
 * held in the entity's synced data.
 */
package net.mcreator.tvdu.client.renderer;

import net.mcreator.tvdu.client.FeralWolfModel;
import net.mcreator.tvdu.client.WolfSkins;
import net.mcreator.tvdu.entity.WerewolfEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WerewolfRenderer extends MobRenderer<WerewolfEntity, FeralWolfModel<WerewolfEntity>> {

	public WerewolfRenderer(EntityRendererProvider.Context context) {
		super(context, new FeralWolfModel<>(context.m_174023_(FeralWolfModel.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(WerewolfEntity entity) {
		// Reads the DATA_skin entry from the entity's data and lets WolfSkins.texture turn it into
		// a texture location.
		return WolfSkins.texture(entity.m_20088_().m_135370_(WerewolfEntity.DATA_skin));
	}
}
