// Stand-in for Minecraft's ItemRenderer (not the real one): item models are not loaded (every item gets the empty baked
// model) and nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
	/**
	 * Minecraft instead picks the model from the stack's item and applies its overrides for the
	 * level, entity and seed; all four arguments go unused here.
	 */
	public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
		return BakedModel.EMPTY;
	}

	public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
		return getModel(stack, level, entity, seed);
	}

	public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
	}

	public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
		render(stack, context, leftHand, pose, buffers, light, overlay, model);
	}

	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
	}

	public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
		renderStatic(stack, context, light, overlay, pose, buffers, level, seed);
	}
}
