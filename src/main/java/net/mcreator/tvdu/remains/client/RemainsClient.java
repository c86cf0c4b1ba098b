/*
 * Client-only mod-bus hooks: binds PlayerRemainsRenderer to the entity type from
 * RemainsContent.entity(), and registers a resource reload listener that empties the RemainsMesh
 * cache.
 */
package net.mcreator.tvdu.remains.client;

import net.mcreator.tvdu.remains.RemainsContent;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class RemainsClient {
    @SubscribeEvent public static void renderers(
            EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(RemainsContent.entity(),
                PlayerRemainsRenderer::new);
    }

    @SubscribeEvent public static void reload(
            RegisterClientReloadListenersEvent event) {
        // Clearing on each reload makes the next RemainsMesh.get rebuild from the reloaded JSON,
        // so edited remains models take effect without a restart.
        event.registerReloadListener(
                (ResourceManagerReloadListener) manager -> RemainsMesh.clear());
    }
}
