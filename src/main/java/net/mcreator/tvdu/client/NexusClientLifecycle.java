/*
 * On client logout, reads an empty compound tag into the map variables obtained with a null level,
 * so values held from one server are overwritten before the next connection.
 */
package net.mcreator.tvdu.client;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class NexusClientLifecycle {
    private NexusClientLifecycle() {
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        TvduModVariables.MapVariables.get(null).read(new CompoundTag());
    }
}
