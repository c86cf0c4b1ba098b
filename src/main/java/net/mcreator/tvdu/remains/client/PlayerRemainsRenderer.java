/*
 * Draws the remains entity through RemainsRender, passing the entity's remains() tag and ash()
 * flag both to the texture lookup and to the mesh draw. Before drawing, the pose is turned by the
 * negated yaw about Axis.f_252436_, and that turn sits between m_85836_ and m_85849_.
 */
package net.mcreator.tvdu.remains.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerRemainsRenderer extends EntityRenderer<PlayerRemainsEntity> {
    public PlayerRemainsRenderer(EntityRendererProvider.Context context) {
        super(context);
        f_114477_ = 0.5F;
    }

    @Override public ResourceLocation m_5478_(PlayerRemainsEntity entity) {
        return RemainsRender.texture(entity.remains(), entity.ash());
    }

    @Override public void m_7392_(PlayerRemainsEntity entity, float yaw, float tick,
                                 PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        RemainsRender.draw(entity.remains(), entity.ash(), pose, buffers,
                light, OverlayTexture.f_118083_);
        pose.m_85849_();
        // Called after m_85849_, so super.m_7392_ gets the pose as it arrived, without the yaw
        // turn.
        super.m_7392_(entity, yaw, tick, pose, buffers, light);
    }
}
