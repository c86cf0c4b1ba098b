/*
 * Sets up the tvdu:remote_camera network channel that carries RemoteCameraPacket from server to
 * client. The client and server must both report protocol version "1", or the connection is
 * refused. The packet type is registered during common setup as message id 0, with its encode,
 * decode and handle methods.
 */
package net.mcreator.tvdu.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RemoteCameraNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tvdu", "remote_camera"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version));

    private RemoteCameraNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread after parallel setup. Any further
        // message type on this channel would need a different id.
        event.enqueueWork(() -> {
            int packetId = 0;
            CHANNEL.registerMessage(packetId, RemoteCameraPacket.class, RemoteCameraPacket::encode, RemoteCameraPacket::decode, RemoteCameraPacket::handle);
        });
    }
}
