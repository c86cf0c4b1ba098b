/*
 * On the client, sets the render layer of the ritual spot block during client setup.
 */
package net.mcreator.tvdu.expression;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid="tvdu", bus=Mod.EventBusSubscriber.Bus.MOD, value=Dist.CLIENT)
public final class ExpressionClient {
    @SubscribeEvent public static void setup(FMLClientSetupEvent e) {
        // enqueueWork defers the call to the main thread; FOCUS must already be assigned by block
        // registration.
        e.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(ExpressionContent.FOCUS, RenderType.m_110463_()));
    }
}
