// Stand-in for Minecraft's EntityRenderer (not the real one): shadow size and the texture hook; render draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected final EntityRenderDispatcher entityRenderDispatcher;
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
		this.entityRenderDispatcher = context.getEntityRenderDispatcher();
	}

	/**
	 * Null here; Minecraft makes this texture getter abstract, so every renderer must override it.
	 */
	public ResourceLocation m_5478_(T entity) {
		return null;
	}

	public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
	}

	public final void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		m_7392_(entity, yaw, partialTick, pose, buffers, light);
	}
}
