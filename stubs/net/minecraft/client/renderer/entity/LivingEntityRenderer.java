// Stand-in for Minecraft's LivingEntityRenderer (not the real one): its model, its layers (addLayer keeps them), body
// visibility and the overlay coordinates from hurt/death time; setupRotations applies the body yaw to the pose. Nothing
// is drawn.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;
	protected M f_115290_;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = this.f_115290_ = model;
		this.f_114477_ = shadowRadius;
	}

	public final boolean addLayer(RenderLayer<T, M> layer) {
		return layers.add(layer);
	}

	public final boolean m_115326_(RenderLayer<T, M> layer) {
		return addLayer(layer);
	}

	@Override
	public M m_7200_() {
		return model;
	}

	/**
	 * Only the yaw turn is applied; Minecraft's version also tips a dying entity over and turns
	 * sleeping and spin-attacking entities.
	 */
	protected void setupRotations(T entity, PoseStack pose, float ageInTicks, float bodyYaw, float partialTick) {
		pose.m_252781_(Axis.YP.rotationDegrees(180.0F - bodyYaw));
	}

	public void m_7523_(T entity, PoseStack pose, float ageInTicks, float bodyYaw, float partialTick) {
		setupRotations(entity, pose, ageInTicks, bodyYaw, partialTick);
	}

	protected boolean m_5933_(T entity) {
		return !entity.m_20145_();
	}

	public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
		return OverlayTexture.pack(OverlayTexture.u(whiteOverlayProgress), OverlayTexture.v(entity.f_20916_ > 0 || entity.f_20919_ > 0));
	}

	public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
		return getOverlayCoords(entity, whiteOverlayProgress);
	}
}
