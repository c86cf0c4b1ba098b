/*
 * Swaps the sprite that renderFlame draws for an entity with a soul fire sprite when BlueFire.blue
 * is true for that entity, and returns the vanilla sprite otherwise.
 */
package net.mcreator.tvdu.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.InventoryMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EntityRenderDispatcher.class)
public abstract class BlueEntityFlamesMixin {
    @ModifyExpressionValue(method = "renderFlame",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/resources/model/Material;sprite()Lnet/minecraft/client/renderer/texture/TextureAtlasSprite;"))
    private TextureAtlasSprite colour(TextureAtlasSprite sprite, PoseStack pose, MultiBufferSource buffer, Entity entity) {
        if (!BlueFire.blue(entity))
            return sprite;
        // The replacement keeps the frame of the original sprite. A name ending in _1, such as
        // fire_1, maps to soul_fire_1, and any other name maps to soul_fire_0.
        String suffix = sprite.m_245424_().m_246162_().m_135815_().endsWith("_1") ? "1" : "0";
        // The replacement sprite is fetched from the atlas that m_91258_ returns for
        // InventoryMenu.f_39692_.
        return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_)
                .apply(new ResourceLocation("minecraft:block/soul_fire_" + suffix));
    }
}
