/*
 * Draws remains item stacks with the same path as the entity: RemainsItem.data(stack) supplies the
 * tag, and the ash variant is chosen when the stack is of RemainsContent.ash().
 */
package net.mcreator.tvdu.remains.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.tvdu.remains.RemainsContent;
import net.mcreator.tvdu.remains.RemainsItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class RemainsItemRenderer extends BlockEntityWithoutLevelRenderer {
    public RemainsItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    @Override public void m_108829_(ItemStack stack,
                                       ItemDisplayContext context, PoseStack pose,
                                       MultiBufferSource buffers, int light, int overlay) {
        pose.m_85836_();
        // The .5 offsets on x and z here pair with the -.5 offsets at the start of
        // RemainsMesh.render, so those two axes net to zero for items.
        pose.m_85837_(.5, 0, .5);
        RemainsRender.draw(RemainsItem.data(stack),
                stack.m_150930_(RemainsContent.ash()), pose, buffers, light, overlay);
        pose.m_85849_();
    }
}
