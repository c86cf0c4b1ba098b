/*
 * Exposes the remains client renderer in this package by subclassing it and passing the context
 * straight to its constructor, adding no behaviour of its own.
 */
package net.mcreator.tvdu.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PlayerRemainsRenderer extends net.mcreator.tvdu.remains.client.PlayerRemainsRenderer {
    public PlayerRemainsRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
